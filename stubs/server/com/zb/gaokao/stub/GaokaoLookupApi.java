package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.body;
import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the lookup methods of the college-application guide (com.zb.gaokao): drop lists,
 * provincial control lines, school and major score lines, rankings, school check and profile,
 * admission plans, majors, estimated scores, experts and the lists of a user's follows. Section
 * "gaokaoLookup" of data.json seeds it; the follows themselves are GaokaoApi's. Its schools, majors
 * and school score lines are the only copy: GaokaoPlanApi reads them through the accessors below.
 * A school's "majors" are its rows [major id, 科类 (1 文 2 理), 计划, 学费]. Every list filters
 * by the request's fields and pages by fstate/fid: "0" the first page, "2" the page after the row
 * whose key is fid, "1" the page just before it.
 */
class GaokaoLookupApi {
	/** 每页条数 */
	static final int PAGE_SIZE = 4;

	private final JSONObject dropLists;
	private final Map<String, JSONObject> majors = new LinkedHashMap<>();
	private final Map<String, JSONObject> schools = new LinkedHashMap<>();
	private final JSONArray schoolInfos;
	private final JSONArray provinceLines;
	private final JSONArray experts;
	/** 院校分数线,一年一行,id 按读入顺序编号 */
	private final List<JSONObject> schoolLines = new ArrayList<>();
	/** 专业分数线,一个院校、一个专业、一年一行 */
	private final List<JSONObject> majorLines = new ArrayList<>();
	/** 招生计划,一个院校在一个省的一个专业一行 */
	private final List<JSONObject> plans = new ArrayList<>();
	private final GaokaoApi users;

	GaokaoLookupApi(JSONObject data, GaokaoApi users) {
		this.users = users;
		dropLists = data.getJSONObject("dropLists");
		for (Object o : data.getJSONArray("majors")) {
			majors.put(((JSONObject) o).getString("id"), (JSONObject) o);
		}
		for (Object o : data.getJSONArray("schools")) {
			schools.put(((JSONObject) o).getString("id"), (JSONObject) o);
		}
		schoolInfos = data.getJSONArray("schoolInfos");
		provinceLines = data.getJSONArray("provinceLines");
		experts = data.getJSONArray("experts");
		for (Object o : data.getJSONArray("schoolLines")) {
			JSONObject g = (JSONObject) o;
			for (Object l : g.getJSONArray("lines")) {
				JSONArray v = (JSONArray) l;
				JSONObject row = common(g, "schoolId", "provinceId", "wenLi", "piCi");
				row.put("id", String.valueOf(schoolLines.size() + 1));
				row.put("year", v.getString(0));
				row.put("scoreHigh", v.getString(1));
				row.put("scoreAvg", v.getString(2));
				row.put("scoreLow", v.getString(3));
				row.put("admitCount", v.getString(4));
				schoolLines.add(row);
			}
		}
		for (Object o : data.getJSONArray("majorLines")) {
			JSONObject g = (JSONObject) o;
			for (Object m : g.getJSONArray("majors")) {
				JSONArray v = (JSONArray) m;
				JSONObject row = common(g, "schoolId", "provinceId", "wenLi", "year", "piCi", "specialtyType");
				row.put("id", v.getString(0));
				row.put("scoreHigh", v.getString(1));
				row.put("scoreAvg", v.getString(2));
				majorLines.add(row);
			}
		}
		for (Object o : data.getJSONArray("plans")) {
			JSONObject g = (JSONObject) o;
			for (Object p : g.getJSONArray("rows")) {
				JSONArray v = (JSONArray) p;
				JSONObject row = common(g, "schoolId", "provinceId");
				row.put("id", v.getString(0));
				row.put("keLei", v.getString(1));
				row.put("planNumber", v.getString(2));
				row.put("type", v.getString(3));
				plans.add(row);
			}
		}
	}

	// ---- GaokaoPlanApi 读的院校、专业和院校分数线 ----

	Map<String, JSONObject> schools() {
		return Collections.unmodifiableMap(schools);
	}

	Map<String, JSONObject> majors() {
		return Collections.unmodifiableMap(majors);
	}

	/** 院校在一省一科类的历年线,新的在前 */
	List<JSONObject> schoolLines(String schoolId, String provinceId, String wenLi) {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject l : schoolLines) {
			if (schoolId.equals(l.getString("schoolId")) && provinceId.equals(l.getString("provinceId"))
					&& wenLi.equals(l.getString("wenLi"))) {
				rows.add(l);
			}
		}
		return rows;
	}

	String degreeName(JSONObject major) {
		return dropName("8", major.getString("degree"));
	}

	void register(BackendServer s) {
		s.route("area/getDropList", this::dropList);
		s.route("province_scores/getProvinceScoreList", this::provinceLines);
		s.route("specialtyscores/getSchoolScores", this::schoolScores);
		s.route("specialtyscores/getSpecialtyscores", this::majorScores);
		s.route("specialtyscores/getSchoolEstimateScores", this::estimate);
		s.route("school/getSchoolRankingList", this::ranking);
		s.route("school/getSchoolTableList", this::identify);
		s.route("school/getSchooltable", this::schoolDetails);
		s.route("school/getSchoolOtherInfoList", this::schoolInfoList);
		s.route("school/getSchoolOtherInfo", this::schoolInfo);
		s.route("school/getSpecialtySelectList", this::schoolMajors);
		s.route("school/getSchoolBySpec", this::schoolsOfMajor);
		s.route("zhaosheng/getZhaoSheng", this::admitPlan);
		s.route("specialtyabout/getSpecialtyList", this::majorList);
		s.route("specialtyabout/getSpecialtyAbout", this::majorAbout);
		s.route("specialist/getSpeciaList", this::expertList);
		s.route("mycollec/getMyCollectSchool", q -> myCollects(q, "0"));
		s.route("mycollec/getMyCollectSpecialty", q -> myCollects(q, "1"));
	}

	private static JSONObject common(JSONObject from, String... keys) {
		JSONObject row = new JSONObject();
		for (String k : keys) {
			row.put(k, from.getString(k));
		}
		return row;
	}

	private static long num(String value, String what) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw new Fail(what + " 无效");
		}
	}

	/** 省份条件: 空或 "1"(全国范围)不限 */
	private static boolean inProvince(JSONObject row, String provinceId) {
		return provinceId.isEmpty() || "1".equals(provinceId) || provinceId.equals(row.getString("provinceId"));
	}

	/** 空、"0" 不限 */
	private static boolean matches(String want, String have) {
		return want.isEmpty() || "0".equals(want) || want.equals(have);
	}

	/**
	 * rows 按 key 的数值升序排列后的一页。fstate "0"(或空): 第一页; "2": key 大于 fid 的一页;
	 * "1": key 小于 fid、紧挨着 fid 的一页。key 相同的行不拆在两页里。
	 */
	static List<JSONObject> page(List<JSONObject> rows, String key, String fstate, String fid) {
		List<JSONObject> sorted = new ArrayList<>(rows);
		sorted.sort(Comparator.comparingLong((JSONObject r) -> num(r.getString(key), key)));
		int from;
		int to;
		if (fstate.isEmpty() || "0".equals(fstate)) {
			from = 0;
			to = Math.min(PAGE_SIZE, sorted.size());
		} else if ("2".equals(fstate) || "1".equals(fstate)) {
			long at = num(fid, "fid");
			int split = 0;
			while (split < sorted.size() && num(sorted.get(split).getString(key), key) <= at) {
				split++;
			}
			if ("2".equals(fstate)) {
				from = split;
				to = Math.min(split + PAGE_SIZE, sorted.size());
			} else {
				while (split > 0 && num(sorted.get(split - 1).getString(key), key) >= at) {
					split--;
				}
				to = split;
				from = Math.max(0, split - PAGE_SIZE);
			}
		} else {
			throw new Fail("fstate 无效");
		}
		while (to > from && to < sorted.size() && sorted.get(to).getString(key).equals(sorted.get(to - 1).getString(key))) {
			to++;
		}
		while (from > 0 && from < to && sorted.get(from - 1).getString(key).equals(sorted.get(from).getString(key))) {
			from--;
		}
		return sorted.subList(from, to);
	}

	private static List<JSONObject> page(List<JSONObject> rows, String key, JSONObject b) {
		return page(rows, key, str(b, "fstate", "state"), str(b, "fid"));
	}

	/** 用户关注的 type("0" 院校, "1" 专业)对象;未登录为空 */
	private List<String> followed(String userId, String type) {
		List<String> ids = userId.isEmpty() ? null : users.collects(userId, type);
		return ids == null ? Collections.<String>emptyList() : ids;
	}

	/** 列表里的关注状态: "0" 已关注, "1" 未关注 */
	private static String state(List<String> followed, String id) {
		return followed.contains(id) ? "0" : "1";
	}

	private JSONObject school(String id) {
		JSONObject s = schools.get(id);
		if (s == null) {
			throw new Fail("院校不存在");
		}
		return s;
	}

	private JSONObject major(String id) {
		JSONObject m = majors.get(id);
		if (m == null) {
			throw new Fail("专业不存在");
		}
		return m;
	}

	/** 院校开设的专业 id(各科类合在一起) */
	private static Set<String> offered(JSONObject s) {
		Set<String> ids = new LinkedHashSet<>();
		for (Object row : s.getJSONArray("majors")) {
			ids.add(((JSONArray) row).getString(0));
		}
		return ids;
	}

	/** 院校列表的一行: 名称、隶属、学科与学位点、所在省和关注状态 */
	private JSONObject schoolRow(JSONObject s, List<String> followed) {
		JSONObject row = common(s, "id", "name", "address", "schoolType", "departName", "vipXueKeNumber",
				"masterPoints", "doctorPoints", "admitDifficulty");
		row.put("provinceName", users.areaName(s.getString("provinceId")));
		row.put("state", state(followed, s.getString("id")));
		return row;
	}

	/** 专业列表的一行 */
	private JSONObject majorRow(JSONObject m, List<String> followed) {
		JSONObject row = common(m, "id", "name", "specialtyCode");
		row.put("degreeName", dropName("8", m.getString("degree")));
		row.put("schoolingPeriod", m.getString("schoolingPeriod") + "年");
		row.put("state", state(followed, m.getString("id")));
		return row;
	}

	private String dropName(String type, String code) {
		for (Object o : dropLists.getJSONArray(type)) {
			if (code.equals(((JSONObject) o).getString("code"))) {
				return ((JSONObject) o).getString("name");
			}
		}
		return "";
	}

	private static JSONArray list(List<JSONObject> rows) {
		return new JSONArray(new ArrayList<Object>(rows));
	}

	/** 下拉列表: "6" 年份, "7" 排行类型, "8" 学位, "9" 学科门类 */
	private JSONObject dropList(JSONObject q) {
		JSONArray list = dropLists.getJSONArray(str(body(q), "type"));
		if (list == null) {
			throw new Fail("下拉列表类型无效");
		}
		return ok("body", list);
	}

	/** 一个省各批次控制线,每批次列出不晚于 year 的各年 */
	private JSONObject provinceLines(JSONObject q) {
		JSONObject b = body(q);
		String province = str(b, "province_id");
		if (province.isEmpty() || "1".equals(province)) {
			throw new Fail("请选择地区");
		}
		String year = str(b, "year");
		JSONArray list = new JSONArray();
		for (Object o : provinceLines) {
			JSONObject g = (JSONObject) o;
			if (!province.equals(g.getString("provinceId"))) {
				continue;
			}
			JSONArray scores = new JSONArray();
			for (Object l : g.getJSONArray("lines")) {
				JSONArray v = (JSONArray) l;
				if (year.isEmpty() || v.getString(0).compareTo(year) <= 0) {
					JSONObject line = new JSONObject();
					line.put("year", v.getString(0));
					line.put("scores_full", v.getString(1));
					line.put("scores_wen", v.getString(2));
					line.put("scores_li", v.getString(3));
					scores.add(line);
				}
			}
			JSONObject batch = new JSONObject();
			batch.put("admitBatch", g.getString("admitBatch"));
			batch.put("scoreList", scores);
			list.add(batch);
		}
		return ok("body", list);
	}

	/**
	 * 院校分数线: 院校名包含 name,生源省、文理(1 文 2 理)、年份相符。院校分数线页发
	 * gx_areadata_id/kemu_type,院校历年分数线页发 provinceId/kemuType,两种都收。
	 */
	private JSONObject schoolScores(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name", "Name");
		String province = str(b, "provinceId", "gx_areadata_id");
		String kemu = str(b, "kemuType", "kemu_type");
		String year = str(b, "year");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject l : schoolLines) {
			JSONObject s = school(l.getString("schoolId"));
			if (s.getString("name").contains(name) && inProvince(l, province) && matches(kemu, l.getString("wenLi"))
					&& matches(year, l.getString("year"))) {
				JSONObject row = (JSONObject) l.clone();
				row.put("name", s.getString("name"));
				row.put("province", users.areaName(l.getString("provinceId")));
				rows.add(row);
			}
		}
		return ok("body", list(page(rows, "id", b)));
	}

	/** 专业分数线: name 是院校名或专业名的一部分;行 id 是专业 id,按专业排列 */
	private JSONObject majorScores(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name");
		String province = str(b, "provinceId");
		String wenLi = str(b, "wenLi");
		String year = str(b, "year");
		List<String> followed = followed(str(b, "user_id"), "1");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject l : majorLines) {
			JSONObject s = school(l.getString("schoolId"));
			JSONObject m = major(l.getString("id"));
			if ((s.getString("name").contains(name) || m.getString("name").contains(name)) && inProvince(l, province)
					&& matches(wenLi, l.getString("wenLi")) && matches(year, l.getString("year"))) {
				JSONObject row = (JSONObject) l.clone();
				row.put("name", m.getString("name"));
				row.put("province", users.areaName(l.getString("provinceId")));
				row.put("state", state(followed, m.getString("id")));
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject r) -> num(r.getString("schoolId"), "schoolId")));
		return ok("body", list(page(rows, "id", b)));
	}

	/** 院校估分: 按所选省、文理往年的平均分估出 year 年的分数 */
	private JSONObject estimate(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name");
		String province = str(b, "provinceId");
		String kemu = str(b, "kemu_type");
		String year = str(b, "year");
		if (province.isEmpty() || "1".equals(province)) {
			throw new Fail("请先选择生源地");
		}
		JSONObject found = null;
		for (JSONObject s : schools.values()) {
			if (s.getString("name").equals(name) || found == null && s.getString("name").contains(name)) {
				found = s;
			}
		}
		if (found == null) {
			throw new Fail("没有找到该院校");
		}
		StringBuilder note = new StringBuilder();
		long sum = 0;
		int n = 0;
		for (JSONObject l : schoolLines) {
			if (found.getString("id").equals(l.getString("schoolId")) && province.equals(l.getString("provinceId"))
					&& kemu.equals(l.getString("wenLi")) && (year.isEmpty() || l.getString("year").compareTo(year) < 0)) {
				note.append(l.getString("year")).append("年平均分").append(l.getString("scoreAvg")).append("；");
				sum += num(l.getString("scoreAvg"), "scoreAvg");
				n++;
			}
		}
		if (n == 0) {
			note.append("暂无该院校在本省的往年分数线");
		} else {
			note.append(year).append("年预估分数线约").append(Math.round((double) sum / n)).append("分");
		}
		JSONObject res = schoolRow(found, Collections.<String>emptyList());
		res.put("note", note.toString());
		return ok("body", res);
	}

	/** 院校排行: type 的名次 sort,按名次分页(fid 是名次) */
	private JSONObject ranking(JSONObject q) {
		JSONObject b = body(q);
		String type = str(b, "type");
		if (!dropName("7", type).isEmpty()) {
			List<String> followed = followed(str(b, "user_id"), "0");
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject s : schools.values()) {
				JSONObject ranks = s.getJSONObject("ranks");
				String sort = ranks == null ? null : ranks.getString(type);
				if (sort != null) {
					JSONObject row = schoolRow(s, followed);
					row.put("sort", sort);
					rows.add(row);
				}
			}
			return ok("body", list(page(rows, "sort", b)));
		}
		throw new Fail("排行类型无效");
	}

	/** 真假大学: 名称包含 name 的院校;查不到即为假大学(空列表) */
	private JSONObject identify(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name");
		if (name.isEmpty()) {
			throw new Fail("请输入要查询的院校名称");
		}
		List<String> followed = followed(str(b, "user_id"), "0");
		JSONArray list = new JSONArray();
		for (JSONObject s : schools.values()) {
			if (s.getString("name").contains(name)) {
				JSONObject row = schoolRow(s, followed);
				row.put("type", s.getString("schoolType"));
				row.put("defPercent", s.getString("admitDifficulty"));
				list.add(row);
			}
		}
		return ok("body", list);
	}

	private JSONObject schoolDetails(JSONObject q) {
		JSONObject b = body(q);
		JSONObject s = school(str(b, "id"));
		JSONObject res = common(s, "id", "name", "about", "address", "tel", "tag", "schoolType", "departName",
				"vipXueKeNumber", "yuanshi", "doctorPoints", "masterPoints");
		res.put("state", state(followed(str(b, "user_id"), "0"), s.getString("id")));
		return ok("body", res);
	}

	private JSONObject schoolInfoList(JSONObject q) {
		String id = school(str(body(q), "schoolId")).getString("id");
		JSONArray list = new JSONArray();
		for (Object o : schoolInfos) {
			if (id.equals(((JSONObject) o).getString("schoolId"))) {
				list.add(common((JSONObject) o, "id", "title"));
			}
		}
		return ok("body", list);
	}

	private JSONObject schoolInfo(JSONObject q) {
		String id = str(body(q), "articleId");
		for (Object o : schoolInfos) {
			if (id.equals(((JSONObject) o).getString("id"))) {
				return ok("body", common((JSONObject) o, "content"));
			}
		}
		throw new Fail("内容不存在");
	}

	/** 院校开设的专业,按学科门类分组 */
	private JSONObject schoolMajors(JSONObject q) {
		JSONObject b = body(q);
		JSONObject s = school(str(b, "id"));
		List<String> followed = followed(str(b, "user_id"), "1");
		Map<String, JSONArray> groups = new LinkedHashMap<>();
		for (Object code : dropLists.getJSONArray("9")) {
			groups.put(((JSONObject) code).getString("code"), new JSONArray());
		}
		for (String id : offered(s)) {
			JSONObject m = major(id);
			groups.get(m.getString("xkml")).add(majorRow(m, followed));
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
			if (!g.getValue().isEmpty()) {
				JSONObject group = new JSONObject();
				group.put("keLei", dropName("9", g.getKey()));
				group.put("keLeiCount", String.valueOf(g.getValue().size()));
				group.put("specialtyList", g.getValue());
				list.add(group);
			}
		}
		return ok("body", list);
	}

	/** 开设专业 specialId 的院校 */
	private JSONObject schoolsOfMajor(JSONObject q) {
		JSONObject b = body(q);
		String majorId = major(str(b, "specialId")).getString("id");
		List<String> followed = followed(str(b, "user_id"), "0");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : schools.values()) {
			if (offered(s).contains(majorId)) {
				rows.add(schoolRow(s, followed));
			}
		}
		return ok("body", list(page(rows, "id", b)));
	}

	/** 招生计划: 院校名包含 name,招生省份、科类(1 文 2 理)相符;行 id 是专业 id */
	private JSONObject admitPlan(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name");
		if (name.isEmpty()) {
			throw new Fail("请输入要查询的院校名称");
		}
		String province = str(b, "provinceId");
		String keLei = str(b, "keLei");
		List<String> followed = followed(str(b, "user_id"), "1");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject p : plans) {
			JSONObject s = school(p.getString("schoolId"));
			if (s.getString("name").contains(name) && inProvince(p, province) && matches(keLei, p.getString("keLei"))) {
				JSONObject m = major(p.getString("id"));
				JSONObject row = common(p, "id", "planNumber", "type");
				row.put("zhuanYe", m.getString("name"));
				row.put("keLei", "1".equals(p.getString("keLei")) ? "文科" : "理科");
				row.put("level", "本科");
				row.put("xueZhi", m.getString("schoolingPeriod"));
				row.put("state", state(followed, m.getString("id")));
				rows.add(row);
			}
		}
		return ok("body", list(page(rows, "id", b)));
	}

	/** 专业查询: 名称包含 name,学位 degree、学科门类 xkml 相符("0" 或空不限) */
	private JSONObject majorList(JSONObject q) {
		JSONObject b = body(q);
		String name = str(b, "name");
		String degree = str(b, "degree");
		String xkml = str(b, "xkml");
		List<String> followed = followed(str(b, "user_id"), "1");
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : majors.values()) {
			if (m.getString("name").contains(name) && matches(degree, m.getString("degree"))
					&& matches(xkml, m.getString("xkml"))) {
				rows.add(majorRow(m, followed));
			}
		}
		return ok("body", list(page(rows, "id", b)));
	}

	private JSONObject majorAbout(JSONObject q) {
		return ok("body", common(major(str(body(q), "id")), "content"));
	}

	/** 专家: 1 在线咨询, 2 咨询问答, 3 家长专区, 4 我的问答 */
	private JSONObject expertList(JSONObject q) {
		JSONObject b = body(q);
		String type = str(b, "type");
		List<JSONObject> rows = new ArrayList<>();
		for (Object o : experts) {
			if (type.equals(((JSONObject) o).getString("type"))) {
				rows.add((JSONObject) o);
			}
		}
		if (rows.isEmpty()) {
			throw new Fail("咨询类型无效");
		}
		return ok("body", list(page(rows, "id", b)));
	}

	/** 我的关注: 关注的院校(type "0")或专业("1"),按 id 分页 */
	private JSONObject myCollects(JSONObject q, String type) {
		JSONObject b = body(q);
		List<String> ids = users.collects(str(b, "user_id"), type);
		if (ids == null) {
			throw new Fail("用户不存在,请先登录");
		}
		List<JSONObject> rows = new ArrayList<>();
		for (String id : ids) {
			JSONObject o = "0".equals(type) ? schools.get(id) : majors.get(id);
			if (o != null) {
				rows.add("0".equals(type) ? schoolRow(o, ids) : majorRow(o, ids));
			}
		}
		return ok("body", list(page(rows, "id", b)));
	}
}
