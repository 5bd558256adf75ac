package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the backend methods of the quiz part's answer-matching game (com.oblaria:
 * QuestionActivity, AnswerResultActivity, TagService, RecommendListActivity, ScoreBoardActivity):
 * question sets of the five kinds, the answers, their similarity, spreads and labels, recommended
 * friends and the points board. Section "quizQuestion" of data.json seeds the sets and a few
 * accounts' answers; the accounts themselves are QuizApi's. Answers and label choices change in
 * memory, and every figure is computed from all accounts' stored answers.
 */
class QuizQuestionApi {
	/** 每答一题的积分 */
	static final int POINTS_PER_ANSWER = 10;
	/** 总榜条数 */
	static final int BOARD_SIZE = 20;
	/** 我的排名: 我和上下各几名 */
	static final int MY_BOARD_RADIUS = 1;
	/** 题型 qtid 1-5 的名称(进度页每个题型一个圆环) */
	static final String[] KIND_NAMES = { "量表题", "是非题", "图片题", "选择题", "长选择题" };

	private final QuizApi accounts;
	/** 题组,按 groupid 先后 */
	private final List<JSONObject> groups = new ArrayList<>();
	/** 题号 → 题 {number, qtid, content, options[{answer, olabel}]} */
	private final Map<String, JSONObject> questions = new LinkedHashMap<>();
	/** 用户 → (题号 → 所选选项序号 "1".."n"),按作答先后;重答一题以后一次为准 */
	private final Map<String, Map<String, String>> answers = new HashMap<>();
	/** 用户 → (标签 → "1" 认同 / "0" 不认同) */
	private final Map<String, Map<String, String>> labelChoices = new HashMap<>();
	/** 用户 → 上次提交得到的相似度 */
	private final Map<String, Integer> lastIndex = new HashMap<>();
	/** 用户 → 最近一次有人提交之前的名次,积分榜的升降由此比较 */
	private Map<String, Integer> ranksBefore = new HashMap<>();
	/** 每保存一组答案后收到该请求(好友挑战由 QuizSocialApi 记下) */
	private Consumer<JSONObject> onAnswer = q -> {
	};

	QuizQuestionApi(JSONObject data, QuizApi accounts) {
		this.accounts = accounts;
		JSONArray gs = data.getJSONArray("groups");
		for (int i = 0; i < gs.size(); i++) {
			JSONObject g = gs.getJSONObject(i);
			groups.add(g);
			JSONArray qs = g.getJSONArray("questions");
			for (int j = 0; j < qs.size(); j++) {
				questions.put(qs.getJSONObject(j).getString("number"), qs.getJSONObject(j));
			}
		}
		JSONObject seeded = data.getJSONObject("answers");
		for (String user : seeded.keySet()) {
			Map<String, String> mine = answersOf(user);
			JSONObject a = seeded.getJSONObject(user);
			for (String number : a.keySet()) {
				mine.put(number, a.getString(number));
			}
		}
		ranksBefore = ranks();
	}

	void register(BackendServer s) {
		s.route("question/getQuestionList", this::questionList);
		s.route("question/answer", this::answer);
		s.route("question/optionlabel", this::optionLabel);
		s.route("question/answerProgress", this::answerProgress);
		s.route("user/recommendFriends", this::recommendFriends);
		s.route("lntegral/getMyScoreOrder", this::myScoreOrder);
		s.route("lntegral/getScoreOrder", this::scoreOrder);
	}

	/** 供账号部分(QuizApi)读取: 用户的答题积分 */
	int score(String user) {
		Map<String, String> mine = answers.get(user);
		return mine == null ? 0 : mine.size() * POINTS_PER_ANSWER;
	}

	private String user(JSONObject q) {
		String name = str(q, "username");
		if (accounts.user(name) == null) {
			throw new Fail("用户不存在,请先登录");
		}
		return name;
	}

	private Map<String, String> answersOf(String user) {
		Map<String, String> mine = answers.get(user);
		if (mine == null) {
			mine = new LinkedHashMap<>();
			answers.put(user, mine);
		}
		return mine;
	}

	/** 用户还没答完的第一组题 */
	private JSONObject questionList(JSONObject q) {
		Map<String, String> mine = answersOf(user(q));
		for (JSONObject g : groups) {
			JSONArray qs = g.getJSONArray("questions");
			boolean done = true;
			for (int i = 0; i < qs.size(); i++) {
				done &= mine.containsKey(qs.getJSONObject(i).getString("number"));
			}
			if (done) {
				continue;
			}
			JSONArray list = new JSONArray();
			for (int i = 0; i < qs.size(); i++) {
				list.add(quesRow(qs.getJSONObject(i).getString("number")));
			}
			JSONObject res = ok("groupid", g.getString("groupid"));
			res.put("quesList", list);
			return res;
		}
		throw new Fail("题目已经全部答完");
	}

	/** 题单的一行 {cmquestion, questionoptionList},选项的 order 从 "1" 起 */
	JSONObject quesRow(String number) {
		JSONObject ques = questions.get(number);
		JSONObject cm = new JSONObject();
		cm.put("number", ques.getString("number"));
		cm.put("content", ques.getString("content"));
		cm.put("qtid", ques.getString("qtid"));
		JSONArray options = new JSONArray();
		JSONArray os = ques.getJSONArray("options");
		for (int j = 0; j < os.size(); j++) {
			JSONObject o = new JSONObject();
			o.put("answer", os.getJSONObject(j).getString("answer"));
			o.put("olabel", os.getJSONObject(j).getString("olabel"));
			o.put("order", String.valueOf(j + 1));
			o.put("number", ques.getString("number"));
			options.add(o);
		}
		JSONObject row = new JSONObject();
		row.put("cmquestion", cm);
		row.put("questionoptionList", options);
		return row;
	}

	void setOnAnswer(Consumer<JSONObject> onAnswer) {
		this.onAnswer = onAnswer;
	}

	/**
	 * 保存一组答案。应答: 每题各选项的选择比例 apList(按提交顺序)、相似度 conformityIndex 及其说明
	 * 和升降(0 持平、1 升、2 降)、我的标签 glabelList。带 fusername(与好友答题)时相似度是两人之间的。
	 */
	private JSONObject answer(JSONObject q) {
		String user = user(q);
		JSONObject group = null;
		for (JSONObject g : groups) {
			if (g.getString("groupid").equals(str(q, "groupid"))) {
				group = g;
			}
		}
		if (group == null) {
			throw new Fail("题组不存在");
		}
		JSONArray qb = q.getJSONArray("qb");
		if (qb == null || qb.isEmpty()) {
			throw new Fail("没有答案");
		}
		String friend = str(q, "fusername");
		if (!friend.isEmpty() && accounts.user(friend) == null) {
			throw new Fail("好友不存在");
		}
		Set<String> inGroup = new HashSet<>();
		for (int i = 0; i < group.getJSONArray("questions").size(); i++) {
			inGroup.add(group.getJSONArray("questions").getJSONObject(i).getString("number"));
		}
		for (int i = 0; i < qb.size(); i++) {
			JSONObject a = qb.getJSONObject(i);
			JSONObject ques = questions.get(str(a, "number"));
			if (ques == null || !inGroup.contains(str(a, "number"))) {
				throw new Fail("题目不在本组: " + str(a, "number"));
			}
			int order;
			try {
				order = Integer.parseInt(str(a, "answer"));
			} catch (NumberFormatException e) {
				order = 0;
			}
			if (order < 1 || order > ques.getJSONArray("options").size()) {
				throw new Fail("答案无效: " + str(a, "number"));
			}
		}
		ranksBefore = ranks();
		Map<String, String> mine = answersOf(user);
		List<String> numbers = new ArrayList<>();
		for (int i = 0; i < qb.size(); i++) {
			String number = str(qb.getJSONObject(i), "number");
			mine.remove(number);
			mine.put(number, str(qb.getJSONObject(i), "answer"));
			numbers.add(number);
		}
		JSONArray apList = new JSONArray();
		for (String number : numbers) {
			int options = questions.get(number).getJSONArray("options").size();
			JSONArray spread = new JSONArray();
			for (int k = 1; k <= options; k++) {
				JSONObject p = new JSONObject();
				p.put("answer", String.valueOf(k));
				p.put("answerPercent", String.valueOf(share(number, String.valueOf(k), null)));
				spread.add(p);
			}
			JSONObject percents = new JSONObject();
			percents.put("answerPercentList", spread);
			apList.add(percents);
		}
		int index = friend.isEmpty() ? conformity(user, numbers) : Math.max(0, similarity(user, friend));
		Integer last = lastIndex.put(user, index);
		JSONObject res = ok("apList", apList);
		res.put("conformityIndex", String.valueOf(index));
		res.put("conformityIndexcontent", conformityText(index));
		res.put("conformityIndexChange", last == null || last == index ? 0 : index > last ? 1 : 2);
		res.put("glabelList", labels(user));
		onAnswer.accept(q);
		return res;
	}

	/** 答了题 number 的用户(除 except)中选了 order 的比例,无人答过为 0 */
	private double share(String number, String order, String except) {
		int all = 0;
		int same = 0;
		for (Map.Entry<String, Map<String, String>> e : answers.entrySet()) {
			String a = e.getValue().get(number);
			if (a != null && !e.getKey().equals(except)) {
				all++;
				if (a.equals(order)) {
					same++;
				}
			}
		}
		return all == 0 ? 0 : Math.round(same * 1000.0 / all) / 1000.0;
	}

	/**
	 * 相似度(与众人): 这组题里,每题答过的其他用户中与我选得一样的比例,取平均,0-100;
	 * 没有别人答过的题不计,全都没人答过为 0。
	 */
	int conformity(String user, List<String> numbers) {
		double sum = 0;
		int counted = 0;
		for (String number : numbers) {
			boolean others = false;
			for (Map.Entry<String, Map<String, String>> e : answers.entrySet()) {
				others |= !e.getKey().equals(user) && e.getValue().containsKey(number);
			}
			if (others) {
				sum += share(number, answers.get(user).get(number), user);
				counted++;
			}
		}
		return counted == 0 ? 0 : (int) Math.round(sum * 100 / counted);
	}

	/** 两人的相似度: 两人都答过的题中答案相同的比例,0-100;没有共同答过的题为 -1 */
	int similarity(String a, String b) {
		Map<String, String> x = answersOf(a);
		Map<String, String> y = answersOf(b);
		int common = 0;
		int same = 0;
		for (Map.Entry<String, String> e : x.entrySet()) {
			String other = y.get(e.getKey());
			if (other != null) {
				common++;
				if (other.equals(e.getValue())) {
					same++;
				}
			}
		}
		return common == 0 ? -1 : (int) Math.round(same * 100.0 / common);
	}

	private static String conformityText(int index) {
		if (index >= 70) {
			return "你和大多数人的想法一致";
		} else if (index >= 40) {
			return "你的想法有一半和大家相同";
		}
		return "你很有自己的想法";
	}

	/** 我所选选项的标签,按作答先后各一次;状态为我设定的,未设定为 "0" */
	private JSONArray labels(String user) {
		Set<String> names = new LinkedHashSet<>();
		for (Map.Entry<String, String> e : answersOf(user).entrySet()) {
			JSONArray options = questions.get(e.getKey()).getJSONArray("options");
			names.add(options.getJSONObject(Integer.parseInt(e.getValue()) - 1).getString("olabel"));
		}
		Map<String, String> chosen = labelChoices.get(user);
		JSONArray list = new JSONArray();
		for (String name : names) {
			JSONObject l = new JSONObject();
			l.put("gnumber", name);
			l.put("optlid", chosen == null || !chosen.containsKey(name) ? "0" : chosen.get(name));
			list.add(l);
		}
		return list;
	}

	/** 保存标签的认同状态;只收我自己的标签,状态为 "0" 或 "1" */
	private JSONObject optionLabel(JSONObject q) {
		String user = user(q);
		JSONArray list = q.getJSONArray("glabelList");
		if (list == null) {
			throw new Fail("没有标签");
		}
		Set<String> mine = new HashSet<>();
		for (Object l : labels(user)) {
			mine.add(((JSONObject) l).getString("gnumber"));
		}
		Map<String, String> choices = new HashMap<>();
		for (int i = 0; i < list.size(); i++) {
			String name = str(list.getJSONObject(i), "gnumber");
			String state = str(list.getJSONObject(i), "optlid");
			if (!mine.contains(name)) {
				throw new Fail("不是你的标签: " + name);
			}
			if (!"0".equals(state) && !"1".equals(state)) {
				throw new Fail("标签状态无效");
			}
			choices.put(name, state);
		}
		if (!labelChoices.containsKey(user)) {
			labelChoices.put(user, new HashMap<String, String>());
		}
		labelChoices.get(user).putAll(choices);
		return ok();
	}

	/** 答题进度 "已答/总题数",及每个题型已答的题数 */
	private JSONObject answerProgress(JSONObject q) {
		Map<String, String> mine = answersOf(user(q));
		int[] done = new int[KIND_NAMES.length];
		for (String number : mine.keySet()) {
			done[Integer.parseInt(questions.get(number).getString("qtid")) - 1]++;
		}
		JSONArray scatter = new JSONArray();
		for (int k = 0; k < KIND_NAMES.length; k++) {
			JSONObject s = new JSONObject();
			s.put("pqtidname", KIND_NAMES[k]);
			s.put("pqtidAnswerProgress", String.valueOf(done[k]));
			scatter.add(s);
		}
		JSONObject res = ok("answerProgress", mine.size() + "/" + questions.size());
		res.put("listQusScatter", scatter);
		return res;
	}

	/** 与我相似度从高到低的其他用户(只算和我答过相同题目的) */
	private JSONObject recommendFriends(JSONObject q) {
		String user = user(q);
		List<JSONObject> rows = new ArrayList<>();
		for (String other : accounts.usernames()) {
			int percent = other.equals(user) ? -1 : similarity(user, other);
			if (percent >= 0) {
				JSONObject u = accounts.user(other);
				JSONObject row = new JSONObject();
				row.put("fusername", other);
				row.put("path", u.getString("path"));
				row.put("realname", u.getString("realName"));
				row.put("note", u.getString("note"));
				row.put("answerPercent", String.valueOf(percent));
				rows.add(row);
			}
		}
		rows.sort((x, y) -> y.getIntValue("answerPercent") - x.getIntValue("answerPercent"));
		return ok("fuserList", rows);
	}

	/** 全部用户按积分从高到低(同分按用户名);值为名次,从 1 起 */
	private Map<String, Integer> ranks() {
		List<String> names = new ArrayList<>(accounts.usernames());
		names.sort((x, y) -> score(x) != score(y) ? score(y) - score(x) : x.compareTo(y));
		Map<String, Integer> ranks = new LinkedHashMap<>();
		for (String name : names) {
			ranks.put(name, ranks.size() + 1);
		}
		return ranks;
	}

	/** 名次 from 到 to(含)的榜单行;billboardstate 比最近一次提交前: 0 持平、1 上升、2 下降 */
	private JSONObject board(Map<String, Integer> ranks, int from, int to) {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, Integer> e : ranks.entrySet()) {
			int rank = e.getValue();
			if (rank >= from && rank <= to) {
				JSONObject u = accounts.user(e.getKey());
				Integer before = ranksBefore.get(e.getKey());
				JSONObject row = new JSONObject();
				row.put("username", e.getKey());
				row.put("num", String.valueOf(rank));
				row.put("score", String.valueOf(score(e.getKey())));
				row.put("path", u.getString("path"));
				row.put("realname", u.getString("realName"));
				row.put("billboardstate", before == null || before == rank ? "0" : rank < before ? "1" : "2");
				list.add(row);
			}
		}
		return ok("scorelist", list);
	}

	/** 我的排名: 我和我上下各 MY_BOARD_RADIUS 名 */
	private JSONObject myScoreOrder(JSONObject q) {
		Map<String, Integer> ranks = ranks();
		int mine = ranks.get(user(q));
		return board(ranks, mine - MY_BOARD_RADIUS, mine + MY_BOARD_RADIUS);
	}

	/** 总榜: 前 BOARD_SIZE 名 */
	private JSONObject scoreOrder(JSONObject q) {
		user(q);
		return board(ranks(), 1, BOARD_SIZE);
	}
}
