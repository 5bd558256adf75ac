package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.body;
import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the planning methods of the college-application guide (com.zb.gaokao): schools by
 * score (冲刺/稳妥/保底 with the admission chance; the 志愿 tab's count of each), batches, the
 * simulated application and its saved tables, the 防撞车 counts, and the personality test with its interest majors. Section
 * "gaokaoPlan" of data.json seeds its batches, tests and saved tables; users and their follows are
 * GaokaoApi's; schools, majors and the schools' yearly lines are GaokaoLookupApi's. Saved tables
 * and test results change in memory.
 *
 * The chance rule: a school's line for the student's province and 文/理 is the mean of its yearly
 * average admission scores; diff = score - line; chance = 100 / (1 + e^(-diff / 10)), in 1..99 %.
 * 冲刺: -30 <= diff < 0; 稳妥: 0 <= diff < 20; 保底: 20 <= diff <= 60.
 */
class GaokaoPlanApi {
	/** 每页条数 */
	static final int PAGE_SIZE = 5;
	/** 每个志愿最多的专业数 */
	static final int MAJORS_PER_SLOT = 5;

	private final Map<String, JSONObject> schools;
	private final Map<String, JSONObject> majors;
	private final GaokaoLookupApi lookup;
	private final JSONArray batches;
	private final JSONArray natures;
	private final JSONObject questions;
	/** 保存的志愿表,按 id 递增 */
	private final List<JSONObject> tables = new ArrayList<>();
	/** 用户 → 测试结果 natureType */
	private final Map<String, String> results = new LinkedHashMap<>();
	private final GaokaoApi users;

	GaokaoPlanApi(JSONObject data, GaokaoApi users, GaokaoLookupApi lookup) {
		this.users = users;
		this.lookup = lookup;
		schools = lookup.schools();
		majors = lookup.majors();
		batches = data.getJSONArray("batches");
		natures = data.getJSONArray("natures");
		questions = data.getJSONObject("questions");
		for (Object o : data.getJSONArray("tables")) {
			tables.add((JSONObject) o);
		}
	}

	void register(BackendServer s) {
		s.route("school/getScoredSchoolList", this::scoredSchools);
		s.route("specialtyscores/getScoredSchoolList", this::scoredSchoolsWithMajors);
		s.route("specialtyscores/getSchoolZhanye", this::schoolsToChoose);
		s.route("smregister/getSimulateRegister", this::batches);
		s.route("mysimulateregister/postMySimulateRegister", this::saveTable);
		s.route("mysimulateregister/getMySimulateRegisterList", this::tableList);
		s.route("mysimulateregister/getMySimulateRegister", this::table);
		s.route("questions/getNatureTestQuestions", this::questions);
		s.route("nature/postNatureTestAnswer", this::answers);
		s.route("school/getMyInterestedSchoolList", this::interestMajors);
		s.route("home/getHomeInfo", this::homeInfo);
	}

	// ---- 请求字段 ----

	private String userId(JSONObject b) {
		String id = str(b, "user_id");
		if (users.collects(id, "0") == null) {
			throw new Fail("用户不存在,请先登录");
		}
		return id;
	}

	private String province(String id) {
		if ("1".equals(id) || users.areaName(id).isEmpty()) {
			throw new Fail("请选择考生生源地");
		}
		return id;
	}

	private static String kemu(String kemu) {
		if (!"1".equals(kemu) && !"2".equals(kemu)) {
			throw new Fail("请选择文理科");
		}
		return kemu;
	}

	private static int score(String score) {
		try {
			int s = Integer.parseInt(score);
			if (s >= 0 && s <= 750) {
				return s;
			}
		} catch (NumberFormatException e) {
			// 下面统一报错
		}
		throw new Fail("请输入正确的成绩");
	}

	// ---- 录取概率 ----

	/** 一所学校对一个考生: diff 与 chance(%) */
	static final class Chance {
		final JSONObject school;
		final int diff;
		final int percent;

		Chance(JSONObject school, int diff) {
			this.school = school;
			this.diff = diff;
			this.percent = percent(diff);
		}
	}

	static int percent(int diff) {
		long p = Math.round(100 / (1 + Math.exp(-diff / 10.0)));
		return (int) Math.max(1, Math.min(99, p));
	}

	/** type "0" 冲刺, "1" 稳妥, "2" 保底 */
	static boolean inType(String type, int diff) {
		switch (type) {
		case "0":
			return diff >= -30 && diff < 0;
		case "1":
			return diff >= 0 && diff < 20;
		case "2":
			return diff >= 20 && diff <= 60;
		default:
			throw new Fail("推荐类型无效");
		}
	}

	/** 学校在该省该科类的历年线(year, scoreHigh, scoreAvg, scoreLow),新的在前 */
	private List<JSONObject> lines(JSONObject school, String province, String kemu) {
		return lookup.schoolLines(school.getString("id"), province, kemu);
	}

	/**
	 * 该省该科类考生按 type 可报的学校,概率高的在前;area 非空且非 "1" 时只要位于该省的学校。
	 */
	private List<Chance> recommend(String province, String kemu, int score, String type, String area) {
		List<Chance> list = new ArrayList<>();
		for (JSONObject school : schools.values()) {
			List<JSONObject> lines = lines(school, province, kemu);
			if (lines.isEmpty() || !area.isEmpty() && !"1".equals(area) && !area.equals(school.getString("provinceId"))) {
				continue;
			}
			double sum = 0;
			for (JSONObject l : lines) {
				sum += l.getIntValue("scoreAvg");
			}
			int diff = score - (int) Math.round(sum / lines.size());
			if (inType(type, diff)) {
				list.add(new Chance(school, diff));
			}
		}
		list.sort(Comparator.comparingInt((Chance c) -> -c.percent).thenComparingInt(c -> Integer.parseInt(c.school.getString("id"))));
		return list;
	}

	/** fstate "0": 第一页; "2": key 为 fid 的行之后一页; "1": 其前一页 */
	private static <T> List<T> page(List<T> rows, List<String> keys, String fstate, String fid) {
		if (fstate.isEmpty() || "0".equals(fstate)) {
			return rows.subList(0, Math.min(PAGE_SIZE, rows.size()));
		}
		int at = keys.indexOf(fid);
		if (at < 0) {
			return new ArrayList<>();
		}
		if ("2".equals(fstate)) {
			return rows.subList(at + 1, Math.min(at + 1 + PAGE_SIZE, rows.size()));
		}
		if ("1".equals(fstate)) {
			return rows.subList(Math.max(0, at - PAGE_SIZE), at);
		}
		throw new Fail("fstate 无效");
	}

	private static List<String> schoolIds(List<Chance> list) {
		List<String> ids = new ArrayList<>();
		for (Chance c : list) {
			ids.add(c.school.getString("id"));
		}
		return ids;
	}

	/**
	 * 志愿页(MainVolunteerFragment_005)的三组: 该省该科类有线的学校按 diff = 分数 - 学校线分组计数,
	 * 冲刺 -30 <= diff < 0,稳妥 0 <= diff < 20,保底 20 <= diff <= 60(同 inType);percent 为该组
	 * 录取概率的界: 冲刺 percent(0) 以下,稳妥 percent(0) 以上,保底 percent(20) 以上
	 */
	private JSONObject homeInfo(JSONObject q) {
		JSONObject b = body(q);
		int score = score(str(b, "score"));
		int[] from = { 0, 0, 20 };
		JSONArray groups = new JSONArray();
		for (int type = 0; type < 3; type++) {
			JSONObject g = new JSONObject();
			g.put("count", String.valueOf(recommend(str(b, "gx_areadata_id"), str(b, "kemu_type"), score,
					String.valueOf(type), "").size()));
			g.put("percent", String.valueOf(percent(from[type])));
			groups.add(g);
		}
		return ok("body", groups);
	}

	/** 成绩择校(ScoreChooseSchActivity_013): 学校、录取概率和历年线 */
	private JSONObject scoredSchools(JSONObject q) {
		JSONObject b = body(q);
		List<Chance> all = recommend(province(str(b, "provinceId")), kemu(str(b, "kemuType")), score(str(b, "score")),
				str(b, "particularityId"), str(b, "school_area_id"));
		JSONArray list = new JSONArray();
		for (Chance c : page(all, schoolIds(all), str(b, "fstate"), str(b, "fid"))) {
			JSONObject row = new JSONObject();
			row.put("id", c.school.getString("id"));
			row.put("name", c.school.getString("name"));
			row.put("gx_areadata_name", users.areaName(c.school.getString("provinceId")));
			row.put("percent", c.percent + "%");
			JSONArray years = new JSONArray();
			for (JSONObject l : lines(c.school, str(b, "provinceId"), str(b, "kemuType"))) {
				JSONObject y = new JSONObject();
				for (String key : new String[] { "schoolId", "year", "scoreHigh", "scoreAvg", "scoreLow" }) {
					y.put(key, l.getString(key));
				}
				years.add(y);
			}
			row.put("yearScoreList", years);
			list.add(row);
		}
		return ok("body", list);
	}

	/** 学校在该科类招生的专业: [专业 id, 科类, 计划, 学费] */
	private List<JSONArray> schoolMajors(JSONObject school, String kemu) {
		List<JSONArray> list = new ArrayList<>();
		for (Object o : school.getJSONArray("majors")) {
			if (kemu.equals(((JSONArray) o).getString(1))) {
				list.add((JSONArray) o);
			}
		}
		return list;
	}

	private static String kemuName(String kemu) {
		return "1".equals(kemu) ? "文科" : "理科";
	}

	/** 选择院校专业(SelectSchollMajorActivity_026/_027): 学校及其本科类专业 */
	private JSONObject schoolsToChoose(JSONObject q) {
		JSONObject b = body(q);
		String kemu = kemu(str(b, "kemu_type"));
		List<Chance> all = recommend(province(str(b, "gx_areadata_id")), kemu, score(str(b, "score")), str(b, "type"), "");
		JSONArray list = new JSONArray();
		for (Chance c : page(all, schoolIds(all), str(b, "fstate"), str(b, "fid"))) {
			JSONObject s = c.school;
			JSONObject row = new JSONObject();
			row.put("id", s.getString("id"));
			row.put("name", s.getString("name"));
			row.put("gx_areadata_id", s.getString("provinceId"));
			row.put("provinceName", users.areaName(s.getString("provinceId")));
			row.put("percent", String.valueOf(c.percent));
			row.put("planNum", s.getString("planNum"));
			row.put("year", "2015");
			row.put("schLevel", s.getString("level"));
			row.put("xueKe", s.getString("schoolType"));
			JSONArray majorList = new JSONArray();
			for (JSONArray m : schoolMajors(s, kemu)) {
				JSONObject major = majors.get(m.getString(0));
				JSONObject r = new JSONObject();
				r.put("id", major.getString("id"));
				r.put("majorName", major.getString("name"));
				r.put("admitType", kemuName(kemu));
				r.put("year", "2015");
				r.put("planNum", m.getString(2));
				r.put("periodYear", major.getString("schoolingPeriod"));
				r.put("stuFee", m.getString(3));
				majorList.add(r);
			}
			row.put("majorList", majorList);
			list.add(row);
		}
		return ok("body", list);
	}

	/** 选择院校专业(ChooseSchMajorActivity_045): 学校、概率、近三年平均分、专业,及是否关注(1 关注 2 未关注) */
	private JSONObject scoredSchoolsWithMajors(JSONObject q) {
		JSONObject b = body(q);
		String province = province(str(b, "gx_areadata_id"));
		String kemu = kemu(str(b, "kemu_type"));
		List<String> followedSchools = users.collects(userId(b), "0");
		List<String> followedMajors = users.collects(str(b, "user_id"), "1");
		JSONArray list = new JSONArray();
		for (Chance c : recommend(province, kemu, score(str(b, "score")), str(b, "type"), "")) {
			JSONObject s = c.school;
			List<JSONObject> lines = lines(s, province, kemu);
			JSONObject row = new JSONObject();
			row.put("id", s.getString("id"));
			row.put("schName", s.getString("name"));
			row.put("schCode", s.getString("code"));
			row.put("percent", String.valueOf(c.percent));
			row.put("year", "2015");
			row.put("planCoutn", s.getString("planNum"));
			row.put("xueke", s.getString("schoolType"));
			row.put("schCengCi", s.getString("level"));
			for (int i = 0; i < 3 && i < lines.size(); i++) {
				row.put("admitSum" + (i + 1), lines.get(i).getString("scoreAvg"));
			}
			row.put("isFocus", followedSchools.contains(s.getString("id")) ? "1" : "2");
			JSONArray specialtyList = new JSONArray();
			for (JSONArray m : schoolMajors(s, kemu)) {
				JSONObject major = majors.get(m.getString(0));
				JSONObject r = new JSONObject();
				r.put("id", major.getString("id"));
				r.put("majorName", major.getString("name"));
				r.put("majorCode", major.getString("specialtyCode"));
				r.put("stuType", kemuName(kemu));
				r.put("year", "2015");
				r.put("planCount", m.getString(2));
				r.put("schoolPeriod", major.getString("schoolingPeriod"));
				r.put("schoolFee", m.getString(3));
				r.put("isFocus", followedMajors.contains(major.getString("id")) ? "1" : "2");
				specialtyList.add(r);
			}
			row.put("specialtyList", specialtyList);
			list.add(row);
		}
		return ok("body", list);
	}

	// ---- 批次 ----

	/**
	 * 该省不晚于 year 的最近一年的各批次控制线;按科类,成绩够得着的最高批次 state "0",其余 "1"。
	 */
	private JSONObject batches(JSONObject q) {
		JSONObject b = body(q);
		String province = province(str(b, "provinceId"));
		String kemu = kemu(str(b, "kemuType"));
		int score = score(str(b, "score"));
		int year;
		try {
			year = Integer.parseInt(str(b, "year"));
		} catch (NumberFormatException e) {
			throw new Fail("年份无效");
		}
		int found = 0;
		for (Object o : batches) {
			JSONObject row = (JSONObject) o;
			int y = row.getIntValue("year");
			if (province.equals(row.getString("areaId")) && y <= year && y > found) {
				found = y;
			}
		}
		JSONArray list = new JSONArray();
		boolean suggested = false;
		for (Object o : batches) {
			JSONObject row = (JSONObject) o;
			if (province.equals(row.getString("areaId")) && row.getIntValue("year") == found) {
				JSONObject r = row.clone();
				r.remove("areaId");
				int line = row.getIntValue("1".equals(kemu) ? "wenke_score" : "like_score");
				r.put("state", !suggested && score >= line ? "0" : "1");
				suggested |= score >= line;
				list.add(r);
			}
		}
		return ok("body", list);
	}

	// ---- 志愿表 ----

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 保存一张志愿表: 志愿 A-E 各一所学校(同一学校只能填一次),每个志愿 1-5 个该校本科类专业,不重复。
	 */
	private JSONObject saveTable(JSONObject q) {
		JSONObject b = body(q);
		String user = userId(b);
		String kemu = kemu(str(b, "kemu"));
		score(str(b, "score"));
		if (str(b, "pi_ci").isEmpty()) {
			throw new Fail("请选择批次");
		}
		JSONArray list = b.getJSONArray("generateList");
		if (list == null || list.isEmpty()) {
			throw new Fail("请至少填报一个志愿");
		}
		Set<String> types = new HashSet<>();
		Set<String> schoolIds = new HashSet<>();
		JSONArray slots = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			JSONObject item = list.getJSONObject(i);
			String type = str(item, "type");
			if (!type.matches("[A-E]") || !types.add(type)) {
				throw new Fail("志愿序号无效");
			}
			JSONObject school = schools.get(str(item, "coliect_id"));
			if (school == null) {
				throw new Fail(type + "志愿请选择院校");
			}
			if (!schoolIds.add(school.getString("id"))) {
				throw new Fail(school.getString("name") + "只能填报一次");
			}
			Set<String> offered = new HashSet<>();
			for (JSONArray m : schoolMajors(school, kemu)) {
				offered.add(m.getString(0));
			}
			JSONArray chosen = new JSONArray();
			for (int n = 1; n <= MAJORS_PER_SLOT; n++) {
				String id = str(item, "specialty_id_" + n);
				if (id.isEmpty()) {
					continue;
				}
				if (!offered.contains(id) || chosen.contains(id)) {
					throw new Fail(type + "志愿的专业无效");
				}
				chosen.add(id);
			}
			if (chosen.isEmpty()) {
				throw new Fail(type + "志愿请至少选择一个专业");
			}
			JSONObject slot = new JSONObject();
			slot.put("type", type);
			slot.put("flag", "1".equals(str(item, "flag")) ? "1" : "0");
			slot.put("schoolId", school.getString("id"));
			slot.put("majors", chosen);
			slots.add(slot);
		}
		slots.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("type")));
		JSONObject table = new JSONObject();
		long max = 0;
		for (JSONObject t : tables) {
			max = Math.max(max, t.getLongValue("id"));
		}
		table.put("id", String.valueOf(max + 1));
		table.put("user_id", user);
		table.put("create_time", TIME.format(new Date()));
		table.put("pi_ci", str(b, "pi_ci"));
		table.put("pi_ci_type", batchType(str(b, "pi_ci")));
		table.put("kemu", kemu);
		table.put("score", str(b, "score"));
		table.put("slots", slots);
		tables.add(table);
		return ok();
	}

	private String batchType(String piCi) {
		for (Object o : batches) {
			if (piCi.equals(((JSONObject) o).getString("pi_ci"))) {
				return ((JSONObject) o).getString("pi_ci_type");
			}
		}
		return "";
	}

	/** 用户的志愿表,新的在前 */
	private List<JSONObject> tablesOf(String user) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = tables.size() - 1; i >= 0; i--) {
			if (user.equals(tables.get(i).getString("user_id"))) {
				list.add(tables.get(i));
			}
		}
		return list;
	}

	/** 我的志愿表(MyVoluntaryActivity_029),新的在前,按 state/fid 分页 */
	private JSONObject tableList(JSONObject q) {
		JSONObject b = body(q);
		List<JSONObject> mine = tablesOf(userId(b));
		List<String> ids = new ArrayList<>();
		for (JSONObject t : mine) {
			ids.add(t.getString("id"));
		}
		JSONArray list = new JSONArray();
		for (JSONObject t : page(mine, ids, str(b, "state", "fstate"), str(b, "fid"))) {
			JSONObject row = new JSONObject();
			for (String key : new String[] { "id", "create_time", "pi_ci", "pi_ci_type", "kemu", "score" }) {
				row.put(key, t.getString(key));
			}
			list.add(row);
		}
		return ok("body", list);
	}

	/**
	 * 一张志愿表: type "2" 为 id 那张,"0"(刚提交)和 "1"(防撞车)为最新一张。每个专业带上填报了同一学校同一专业的其他考生人数。
	 */
	private JSONObject table(JSONObject q) {
		JSONObject b = body(q);
		String user = userId(b);
		String type = str(b, "type");
		List<JSONObject> mine = tablesOf(user);
		JSONObject table = null;
		if ("2".equals(type)) {
			for (JSONObject t : mine) {
				if (t.getString("id").equals(str(b, "id"))) {
					table = t;
				}
			}
		} else if ("0".equals(type) || "1".equals(type)) {
			table = mine.isEmpty() ? null : mine.get(0);
		} else {
			throw new Fail("查询类型无效");
		}
		if (table == null) {
			throw new Fail("还没有保存的志愿表");
		}
		JSONArray list = new JSONArray();
		for (Object o : table.getJSONArray("slots")) {
			JSONObject slot = (JSONObject) o;
			JSONObject school = schools.get(slot.getString("schoolId"));
			Map<String, JSONArray> plans = new LinkedHashMap<>();
			for (JSONArray m : schoolMajors(school, table.getString("kemu"))) {
				plans.put(m.getString(0), m);
			}
			JSONObject row = new JSONObject();
			row.put("type", slot.getString("type"));
			row.put("gxCode", school.getString("code"));
			row.put("gxName", school.getString("name"));
			row.put("schoolType", school.getString("level"));
			row.put("gxFeatures", school.getString("schoolType"));
			row.put("planNumber", school.getString("planNum"));
			row.put("isRegulate", slot.getString("flag"));
			JSONArray specialtyList = new JSONArray();
			for (Object id : slot.getJSONArray("majors")) {
				JSONObject major = majors.get(id);
				JSONObject r = new JSONObject();
				r.put("specialtyCode", major.getString("specialtyCode"));
				r.put("specialtyName", major.getString("name"));
				r.put("studentType", kemuName(table.getString("kemu")));
				r.put("planNumber", plans.get(id).getString(2));
				r.put("studentNumber", String.valueOf(others(user, school.getString("id"), (String) id)));
				specialtyList.add(r);
			}
			row.put("specialtyList", specialtyList);
			list.add(row);
		}
		return ok("body", list);
	}

	/** 志愿表中填报了该校该专业的其他考生数 */
	private int others(String user, String schoolId, String majorId) {
		Set<String> who = new HashSet<>();
		for (JSONObject t : tables) {
			if (user.equals(t.getString("user_id"))) {
				continue;
			}
			for (Object o : t.getJSONArray("slots")) {
				JSONObject slot = (JSONObject) o;
				if (schoolId.equals(slot.getString("schoolId")) && slot.getJSONArray("majors").contains(majorId)) {
					who.add(t.getString("user_id"));
				}
			}
		}
		return who.size();
	}

	// ---- 性格测试 ----

	private JSONArray questionsOf(String type) {
		JSONArray list = questions.getJSONArray(type);
		if (list == null) {
			throw new Fail("测试类型无效");
		}
		return list;
	}

	/** type "1" 简单测试, "2" 专业测试 */
	private JSONObject questions(JSONObject q) {
		JSONArray list = new JSONArray();
		for (Object o : questionsOf(str(body(q), "type"))) {
			JSONObject row = ((JSONObject) o).clone();
			row.remove("nature");
			list.add(row);
		}
		return ok("body", list);
	}

	/**
	 * 每题答一次("0" 是, "1" 否);答"是"最多的性格为结果(同数取在前的),记为该用户的测试结果。
	 */
	private JSONObject answers(JSONObject q) {
		JSONObject b = body(q);
		String user = userId(b);
		JSONArray list = questionsOf(str(b, "type"));
		JSONArray answers = b.getJSONArray("natureTestAnswerList");
		Map<String, String> given = new LinkedHashMap<>();
		for (int i = 0; answers != null && i < answers.size(); i++) {
			JSONObject a = answers.getJSONObject(i);
			String answer = str(a, "answer");
			if (!"0".equals(answer) && !"1".equals(answer) || given.put(str(a, "id"), answer) != null) {
				throw new Fail("答案无效");
			}
		}
		Map<String, Integer> yes = new LinkedHashMap<>();
		for (Object o : natures) {
			yes.put(((JSONObject) o).getString("natureType"), 0);
		}
		for (Object o : list) {
			JSONObject question = (JSONObject) o;
			String answer = given.remove(question.getString("id"));
			if (answer == null) {
				throw new Fail("请回答全部题目");
			}
			if ("0".equals(answer)) {
				yes.merge(question.getString("nature"), 1, Integer::sum);
			}
		}
		if (!given.isEmpty()) {
			throw new Fail("答案无效");
		}
		String best = null;
		for (Map.Entry<String, Integer> e : yes.entrySet()) {
			if (best == null || e.getValue() > yes.get(best)) {
				best = e.getKey();
			}
		}
		results.put(user, best);
		JSONObject result = new JSONObject();
		result.put("natureType", best);
		result.put("natureName", nature(best).getString("natureName"));
		return ok("body", result);
	}

	private JSONObject nature(String type) {
		for (Object o : natures) {
			if (((JSONObject) o).getString("natureType").equals(type)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/**
	 * 兴趣专业: 该用户测试结果(没有则用请求的 natureType)对应的专业,type "1" 本科 "0" 专科,
	 * state "0" 已关注 "1" 未关注。
	 */
	private JSONObject interestMajors(JSONObject q) {
		JSONObject b = body(q);
		String user = userId(b);
		String type = results.containsKey(user) ? results.get(user) : str(b, "natureType");
		JSONObject nature = nature(type);
		if (nature == null) {
			throw new Fail("请先完成性格测试");
		}
		List<String> followed = users.collects(user, "1");
		JSONArray list = new JSONArray();
		for (Object id : nature.getJSONArray("majors")) {
			JSONObject major = majors.get(id);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "id", "name", "schoolingPeriod" }) {
				row.put(key, major.getString(key));
			}
			row.put("degreeName", lookup.degreeName(major));
			row.put("type", major.getString("degree").isEmpty() ? "0" : "1"); // 专科不授学位
			row.put("state", followed.contains(id) ? "0" : "1");
			list.add(row);
		}
		return ok("body", list);
	}
}
