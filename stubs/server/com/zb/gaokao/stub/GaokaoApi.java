package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.body;
import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the backend methods of the college-application guide (com.zb.gaokao): start
 * configuration, provinces, carousel, articles, login, points and follows. Section "gaokao" of
 * data.json seeds it; users, issued SMS codes, points and follows change in memory.
 */
class GaokaoApi {
	/** 文章列表每页条数 */
	static final int PAGE_SIZE = 5;

	private final JSONObject config;
	private final JSONArray areas;
	private final JSONArray carousels;
	private final JSONArray categories;
	private final List<JSONObject> articles = new ArrayList<>();
	private final JSONArray rules;
	private final JSONArray users;
	/** 手机号 → 最近发出的验证码 */
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	GaokaoApi(JSONObject data) {
		config = data.getJSONObject("config");
		areas = data.getJSONArray("areas");
		carousels = data.getJSONArray("carousels");
		categories = data.getJSONArray("categories");
		rules = data.getJSONArray("integrationRules");
		users = data.getJSONArray("users");
		for (int i = 0; i < data.getJSONArray("articles").size(); i++) {
			articles.add(data.getJSONArray("articles").getJSONObject(i));
		}
		// 新的在前: id 越大越新
		articles.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("id")).reversed());
	}

	void register(BackendServer s) {
		s.route("area/getConfigInfo", q -> ok("body", config));
		s.route("area/getAreadata", q -> ok("body", areas));
		s.route("gCarorselInfo/getDisplayImageList", this::carousel);
		s.route("v1/article/getArticleList", this::articleList);
		s.route("article/getArticleList", this::articleList);
		s.route("article/getArticle", this::articleCategories);
		s.route("article/getArticleContent", this::articleContent);
		s.route("guser/getJifenYuE", this::jifenYuE);
		s.route("guser/getInvitation", this::invitation);
		s.route("login/index", this::login);
		s.route("mycollec/addMyCollect", q -> collect(q, true));
		s.route("mycollec/updateMyCollect", q -> collect(q, false));
		s.route("integrationrule/createIntegration", this::integration);
	}

	private static JSONObject find(JSONArray rows, String key, String value) {
		for (int i = 0; i < rows.size(); i++) {
			if (value.equals(rows.getJSONObject(i).getString(key))) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** 请求体 user_id 的用户(账号部分 GaokaoAccountApi 也用) */
	JSONObject user(JSONObject b) {
		JSONObject u = find(users, "user_id", str(b, "user_id"));
		if (u == null) {
			throw new Fail("用户不存在,请先登录");
		}
		return u;
	}

	/** 供查询部分(GaokaoLookupApi)读取: 用户关注的 type("0" 院校, "1" 专业)的 id,按关注先后;无此用户为 null */
	List<String> collects(String userId, String type) {
		JSONObject u = find(users, "user_id", userId);
		if (u == null) {
			return null;
		}
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < u.getJSONArray("collects").size(); i++) {
			JSONObject c = u.getJSONArray("collects").getJSONObject(i);
			if (type.equals(c.getString("type"))) {
				ids.add(c.getString("collect_id"));
			}
		}
		return ids;
	}

	/** 供查询部分读取: 地区 id 的名称,无则空串 */
	String areaName(String id) {
		JSONObject area = find(areas, "id", id);
		return area == null ? "" : area.getString("name");
	}

	/** 所选省份的轮播图,无则空列表(未选省份的用户 areadataId 为空) */
	private JSONObject carousel(JSONObject q) {
		String areaId = str(body(q), "areadataId");
		if (!areaId.isEmpty() && find(areas, "id", areaId) == null) {
			throw new Fail("地区不存在");
		}
		JSONArray list = new JSONArray();
		for (int i = 0; i < carousels.size(); i++) {
			if (areaId.equals(carousels.getJSONObject(i).getString("areadataId"))) {
				list.add(carousels.getJSONObject(i));
			}
		}
		return ok("body", list);
	}

	/**
	 * 分类 fenleiId 的一页文章,新的在前。fstate "0": 最新一页; "1": 比 fid 新的(紧挨 fid 的一页);
	 * "2": 比 fid 旧的一页。
	 */
	private JSONArray page(String fenleiId, String fstate, String fid) {
		if (find(categories, "id", fenleiId) == null) {
			throw new Fail("分类不存在");
		}
		long from;
		try {
			from = fid.isEmpty() ? 0 : Long.parseLong(fid);
		} catch (NumberFormatException e) {
			throw new Fail("fid 无效");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject a : articles) {
			long id = a.getLongValue("id");
			boolean take;
			if ("0".equals(fstate) || fstate.isEmpty()) {
				take = true;
			} else if ("1".equals(fstate)) {
				take = id > from;
			} else if ("2".equals(fstate)) {
				take = id < from;
			} else {
				throw new Fail("fstate 无效");
			}
			if (take && fenleiId.equals(a.getString("fenleiId"))) {
				rows.add(a);
			}
		}
		if ("1".equals(fstate)) {
			rows = rows.subList(Math.max(0, rows.size() - PAGE_SIZE), rows.size());
		} else {
			rows = rows.subList(0, Math.min(PAGE_SIZE, rows.size()));
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : rows) {
			JSONObject row = a.clone();
			row.remove("content");
			list.add(row);
		}
		return list;
	}

	private JSONObject articleList(JSONObject q) {
		JSONObject b = body(q);
		return ok("body", page(str(b, "fenleiId"), str(b, "fstate"), str(b, "fid")));
	}

	/** 分类标签 articleList,以及第一个分类的最新一页 detailsList */
	private JSONObject articleCategories(JSONObject q) {
		JSONObject res = ok("articleList", categories);
		res.put("detailsList", page(categories.getJSONObject(0).getString("id"), "0", "0"));
		return res;
	}

	private JSONObject articleContent(JSONObject q) {
		String id = str(body(q), "id");
		for (JSONObject a : articles) {
			if (id.equals(a.getString("id"))) {
				JSONObject res = ok("title", a.getString("title"));
				res.put("content", a.getString("content"));
				return res;
			}
		}
		throw new Fail("文章不存在");
	}

	private JSONObject jifenYuE(JSONObject q) {
		JSONObject u = user(body(q));
		JSONObject res = new JSONObject();
		res.put("jifen", u.getString("jifen"));
		res.put("yue", u.getString("yue"));
		return ok("body", res);
	}

	/**
	 * 向手机号发出 6 位验证码(无短信可发,验证码在应答的 authCode 里,app 自己比对);type "1" 则答本人的邀请码
	 */
	private JSONObject invitation(JSONObject q) {
		String phone = str(body(q), "username");
		if (!phone.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号");
		}
		// type "1": 邀请好友的邀请码,即本人的手机号(注册时填邀请人的手机号)
		if ("1".equals(str(body(q), "type"))) {
			if (userByPhone(phone) == null) {
				throw new Fail("该手机号尚未注册");
			}
			return ok("body", new JSONObject(Collections.singletonMap("invitation", phone)));
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		return ok("body", new JSONObject(Collections.singletonMap("authCode", code)));
	}

	/**
	 * loginType "1": 手机号 + 密码; "2": 手机号 + 验证码(新号码即注册); "3"/"4"/"5": 微博/微信/QQ
	 * 身份(uid)。应答为用户资料(顶层字段),logintype 为 "2" 表示该号还没有密码。
	 */
	private JSONObject login(JSONObject q) {
		JSONObject b = body(q);
		String loginType = str(b, "loginType");
		String phone = str(b, "username");
		JSONObject u;
		if ("1".equals(loginType)) {
			u = find(users, "username", phone);
			if (u == null) {
				throw new Fail("该手机号尚未注册");
			}
			if (str(u, "password").isEmpty() || !str(u, "password").equals(str(b, "password"))) {
				throw new Fail("密码错误");
			}
		} else if ("2".equals(loginType)) {
			takeCode(phone, str(b, "authCode"));
			u = find(users, "username", phone);
			if (u == null) {
				u = newUser(phone, "");
			}
		} else if ("3".equals(loginType) || "4".equals(loginType) || "5".equals(loginType)) {
			JSONObject who = b.getJSONObject("3".equals(loginType) ? "wbBean" : "4".equals(loginType) ? "wxBean" : "qqBean");
			if (who == null || str(who, "uid").isEmpty()) {
				throw new Fail("第三方登录信息不完整");
			}
			String third = loginType + ":" + str(who, "uid");
			u = find(users, "third", third);
			if (u == null) {
				String name = str(who, "4".equals(loginType) ? "nickname" : "screen_name");
				u = newUser("", name);
				u.put("third", third);
			}
		} else {
			throw new Fail("登录方式无效");
		}
		JSONObject res = ok();
		for (String key : new String[] { "user_id", "username", "type", "sex", "name", "icon", "email", "qq",
				"create_time", "identity_card", "gx_areadata_id", "kemu_type", "score" }) {
			res.put(key, str(u, key));
		}
		JSONObject area = find(areas, "id", str(u, "gx_areadata_id"));
		res.put("provinceName", area == null ? "" : area.getString("name"));
		if (u.containsKey("third") && str(u, "password").isEmpty()) {
			res.put("logintype", u.getString("third").substring(0, 1));
		} else {
			res.put("logintype", str(u, "password").isEmpty() ? "2" : "1");
		}
		return res;
	}

	/** 手机号的用户,无则 null */
	JSONObject userByPhone(String phone) {
		return phone.isEmpty() ? null : find(users, "username", phone);
	}

	/** 核对并用掉发给手机号的验证码:只有最近发出的那个有效,且只能用一次 */
	void takeCode(String phone, String code) {
		if (!code.equals(codes.get(phone))) {
			throw new Fail("验证码不正确");
		}
		codes.remove(phone);
	}

	JSONObject newUser(String phone, String name) {
		long max = 1000;
		for (int i = 0; i < users.size(); i++) {
			max = Math.max(max, users.getJSONObject(i).getLongValue("user_id"));
		}
		JSONObject u = new JSONObject();
		u.put("user_id", String.valueOf(max + 1));
		u.put("username", phone);
		u.put("password", "");
		u.put("name", name);
		u.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		u.put("jifen", "0");
		u.put("yue", "0");
		u.put("collects", new JSONArray());
		users.add(u);
		return u;
	}

	/** 关注(add)或取消关注院校(type "0")/专业(type "1") collect_id */
	private JSONObject collect(JSONObject q, boolean add) {
		JSONObject b = body(q);
		JSONObject u = user(b);
		String type = str(b, "type");
		String id = str(b, "collect_id");
		if (!"0".equals(type) && !"1".equals(type) || id.isEmpty()) {
			throw new Fail("关注对象无效");
		}
		JSONArray collects = u.getJSONArray("collects");
		JSONObject found = null;
		for (int i = 0; i < collects.size(); i++) {
			JSONObject c = collects.getJSONObject(i);
			if (type.equals(c.getString("type")) && id.equals(c.getString("collect_id"))) {
				found = c;
			}
		}
		if (add) {
			if (found != null) {
				throw new Fail("已经关注过了");
			}
			JSONObject c = new JSONObject();
			c.put("type", type);
			c.put("collect_id", id);
			collects.add(c);
		} else {
			if (found == null) {
				throw new Fail("尚未关注");
			}
			collects.remove(found);
		}
		return ok();
	}

	/** 按积分规则 integration_type 给用户加分(规则 type "1")或扣分(其他) */
	private JSONObject integration(JSONObject q) {
		JSONObject b = body(q);
		JSONObject u = user(b);
		JSONObject rule = find(rules, "id", str(b, "integration_type"));
		if (rule == null) {
			throw new Fail("积分规则不存在");
		}
		int points = rule.getIntValue("jifen");
		int jifen = u.getIntValue("jifen") + ("1".equals(rule.getString("type")) ? points : -points);
		if (jifen < 0) {
			throw new Fail("积分不足");
		}
		if (onPoints != null) {
			onPoints.changed(u, rule.getString("name"), jifen - u.getIntValue("jifen"));
		}
		u.put("jifen", String.valueOf(jifen));
		return ok();
	}

	/** 积分变动时调用(用户, 规则名, 变动分数);GaokaoPointsApi 以此记积分账单 */
	interface PointsListener {
		void changed(JSONObject user, String name, int points);
	}

	PointsListener onPoints;

	/** 供积分部分(GaokaoPointsApi)读取: 积分规则 */
	JSONArray rules() {
		return rules;
	}
}
