package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.body;
import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the backend's points methods of the college-application guide (com.zb.gaokao):
 * bills, the points rules, the recharge price list, friends and same-score students. Section
 * "gaokaoPoints" of data.json seeds it. The users, their points and balance, and the rules are
 * GaokaoApi's; each change of points (integrationrule/createIntegration) adds a points bill here.
 * There is no payment method: nothing here grants a balance.
 */
class GaokaoPointsApi {
	/** 账单、同分考生每页条数 */
	static final int PAGE_SIZE = 5;

	private final GaokaoApi gaokao;
	/** user_id → 账单,id 越大越新;type "0" 消费, "1" 积分 */
	private final JSONObject bills;
	private final JSONArray prices;
	/** 考生(好友与同分考生都取自这里) */
	private final JSONArray students;
	/** user_id → 好友的考生 id */
	private final JSONObject friends;
	private long lastBillId;

	GaokaoPointsApi(JSONObject data, GaokaoApi gaokao) {
		this.gaokao = gaokao;
		bills = data.getJSONObject("bills");
		prices = data.getJSONArray("prices");
		students = data.getJSONArray("students");
		friends = data.getJSONObject("friends");
		for (String userId : bills.keySet()) {
			for (int i = 0; i < bills.getJSONArray(userId).size(); i++) {
				lastBillId = Math.max(lastBillId, bills.getJSONArray(userId).getJSONObject(i).getLongValue("id"));
			}
		}
		gaokao.onPoints = this::pointsBill;
	}

	void register(BackendServer s) {
		s.route("bill/getBill", this::bill);
		s.route("integrationrule/getIntegrationRule", q -> ok("body", gaokao.rules()));
		s.route("pricerule/getPriceRule", q -> ok("body", prices));
		s.route("friend/getFriend", this::friend);
		s.route("myscore/getSameScoreStu", this::sameScore);
	}

	/** 积分变动记一条积分账单,如 "邀请好友" "+10" */
	private void pointsBill(JSONObject user, String name, int points) {
		JSONObject bill = new JSONObject();
		bill.put("id", String.valueOf(++lastBillId));
		bill.put("type", "1");
		bill.put("name", name);
		bill.put("amount", (points < 0 ? "" : "+") + points);
		String userId = user.getString("user_id");
		if (bills.getJSONArray(userId) == null) {
			bills.put(userId, new JSONArray());
		}
		bills.getJSONArray(userId).add(bill);
	}

	/**
	 * rows 中新的(id 大的)在前的一页。state "0" 或空: 最新一页; "1": 比 fid 新的(紧挨 fid 的一页);
	 * "2": 比 fid 旧的一页。
	 */
	private static JSONArray page(List<JSONObject> rows, String state, String fid) {
		long from;
		try {
			from = fid.isEmpty() ? 0 : Long.parseLong(fid);
		} catch (NumberFormatException e) {
			throw new Fail("fid 无效");
		}
		List<JSONObject> sorted = new ArrayList<>(rows);
		sorted.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
		List<JSONObject> taken = new ArrayList<>();
		for (JSONObject row : sorted) {
			long id = row.getLongValue("id");
			if ("0".equals(state) || state.isEmpty()) {
				taken.add(row);
			} else if ("1".equals(state)) {
				if (id > from) {
					taken.add(row);
				}
			} else if ("2".equals(state)) {
				if (id < from) {
					taken.add(row);
				}
			} else {
				throw new Fail("state 无效");
			}
		}
		if ("1".equals(state)) {
			taken = taken.subList(Math.max(0, taken.size() - PAGE_SIZE), taken.size());
		} else {
			taken = taken.subList(0, Math.min(PAGE_SIZE, taken.size()));
		}
		return new JSONArray(new ArrayList<Object>(taken));
	}

	/** 用户的账单(消费与积分两类,app 按类筛选),分页。请求的 type 是用户类别,不筛账单 */
	private JSONObject bill(JSONObject q) {
		JSONObject b = body(q);
		JSONObject u = gaokao.user(b);
		JSONArray mine = bills.getJSONArray(u.getString("user_id"));
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; mine != null && i < mine.size(); i++) {
			rows.add(mine.getJSONObject(i));
		}
		return ok("body", page(rows, str(b, "state"), str(b, "fid")));
	}

	/** 列表里的一个考生: id、姓名、头像、地区、vip */
	private static JSONObject row(JSONObject student) {
		JSONObject row = new JSONObject();
		for (String key : new String[] { "id", "name", "icon", "areaName", "vip" }) {
			row.put(key, student.getString(key));
		}
		return row;
	}

	private JSONObject friend(JSONObject q) {
		JSONObject u = gaokao.user(body(q));
		JSONArray ids = friends.getJSONArray(u.getString("user_id"));
		JSONArray list = new JSONArray();
		for (int i = 0; i < students.size(); i++) {
			if (ids != null && ids.contains(students.getJSONObject(i).getString("id"))) {
				list.add(row(students.getJSONObject(i)));
			}
		}
		return ok("body", list);
	}

	/** 与用户同分同科类的考生,分页 */
	private JSONObject sameScore(JSONObject q) {
		JSONObject b = body(q);
		JSONObject u = gaokao.user(b);
		String score = str(u, "score");
		String kemu = str(u, "kemu_type");
		if (score.isEmpty() || kemu.isEmpty()) {
			throw new Fail("请先填写成绩");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < students.size(); i++) {
			JSONObject s = students.getJSONObject(i);
			if (score.equals(s.getString("score")) && kemu.equals(s.getString("kemu_type"))) {
				rows.add(row(s));
			}
		}
		return ok("body", page(rows, str(b, "state"), str(b, "fid")));
	}
}
