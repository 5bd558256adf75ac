package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrelio.service.XXService;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.iqregister.AccountManager;

/**
 * Stand-in for the backend methods of the quiz part's social side (com.oblaria): follows and the
 * blacklist, albums paged by day with photo upload, profile edits with portrait upload, feedback,
 * SMS invitations and friend challenges. Section "quizSocial" of data.json seeds it. The accounts
 * are QuizApi's (profile edits change them there); questions and answers are QuizQuestionApi's,
 * which hands every saved answer set here: a set answered against a friend (fusername, flag "0")
 * becomes a challenge to that friend, and the friend's answer to it (flag "1") closes it. A changed
 * password is changed on the XMPP server too, whose accounts these are.
 * Uploads (multipart, see BackendServer) are served back under /res/quiz/.
 */
class QuizSocialApi {
	/** 相册每页至少几张;一页总把最后一天的照片取完,按天翻页才不漏 */
	static final int PAGE = 9;

	private final QuizApi accounts;
	private final QuizQuestionApi quiz;
	private final BackendServer server;
	/** 用户 → 他关注的人,按关注先后 */
	private final Map<String, Set<String>> follows = new HashMap<>();
	/** 用户 → 他拉黑的人 */
	private final Map<String, Set<String>> blacklists = new HashMap<>();
	/** 照片 {id, username, path, createdate(毫秒)} */
	private final List<JSONObject> photos = new ArrayList<>();
	private int lastPhotoId;
	/** 意见反馈 {username, content} */
	private final List<JSONObject> feedbacks = new ArrayList<>();
	/** 邀请码 → {username 邀请人, name 联系人} */
	private final Map<String, JSONObject> invitations = new HashMap<>();
	/** 挑战 {from, to, groupid, answers[{number, answer}], done},按先后 */
	private final List<JSONObject> challenges = new ArrayList<>();
	private final Random random = new Random();

	QuizSocialApi(JSONObject data, QuizApi accounts, QuizQuestionApi quiz, BackendServer server) {
		this.accounts = accounts;
		this.quiz = quiz;
		this.server = server;
		JSONObject fs = data.getJSONObject("follows");
		for (String user : fs.keySet()) {
			for (Object f : fs.getJSONArray(user)) {
				set(follows, user).add((String) f);
			}
		}
		JSONObject bs = data.getJSONObject("blacklists");
		for (String user : bs.keySet()) {
			for (Object b : bs.getJSONArray(user)) {
				set(blacklists, user).add((String) b);
			}
		}
		JSONArray ps = data.getJSONArray("photos");
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		for (int i = 0; i < ps.size(); i++) {
			JSONObject p = ps.getJSONObject(i);
			try {
				addPhoto(p.getString("username"), p.getString("path"), time.parse(p.getString("date")).getTime());
			} catch (ParseException e) {
				throw new IllegalArgumentException("quizSocial.photos: " + p, e);
			}
		}
		JSONArray cs = data.getJSONArray("challenges");
		for (int i = 0; i < cs.size(); i++) {
			JSONObject c = cs.getJSONObject(i).clone();
			c.put("done", false);
			challenges.add(c);
		}
	}

	void register(BackendServer s) {
		s.route("user/getAttention", this::following);
		s.route("user/getAttentioned", this::followers);
		s.route("user/addAttention", this::follow);
		s.route("user/addblacklist", this::block);
		s.route("user/getblacklist", this::blacklist);
		s.route("user/update", this::update);
		s.route("registerController.do", this::portrait);
		s.route("feedback/save", this::feedback);
		s.route("user/sendMsmForInviter", this::invite);
		s.route("photoController/getUserPhone/", this::album);
		s.route("photoController/delUserPhone", this::deletePhoto);
		s.route("photoController.do", this::upload);
		s.route("user/getChallenge", this::challengesReceived);
		s.route("user/getChallenged", this::challengesSent);
		s.route("question/getChallengedQuestionList", this::challengedQuestions);
		quiz.setOnAnswer(this::answered);
	}

	private static Set<String> set(Map<String, Set<String>> map, String user) {
		Set<String> s = map.get(user);
		if (s == null) {
			s = new LinkedHashSet<>();
			map.put(user, s);
		}
		return s;
	}

	/** 请求里 key 所指的用户,须存在 */
	private String user(JSONObject q, String key) {
		String name = str(q, key);
		if (accounts.user(name) == null) {
			throw new Fail("用户不存在");
		}
		return name;
	}

	/** 列表的一行: 对方的资料和与我的相似度(没有共同答过的题为 0) */
	private JSONObject row(String me, String other) {
		JSONObject u = accounts.user(other);
		JSONObject row = new JSONObject();
		row.put("fusername", other);
		row.put("path", u.getString("path"));
		row.put("realname", u.getString("realName"));
		row.put("note", u.getString("note"));
		row.put("answerPercent", String.valueOf(Math.max(0, quiz.similarity(me, other))));
		return row;
	}

	private JSONObject rows(String me, Iterable<String> others) {
		JSONArray list = new JSONArray();
		for (String other : others) {
			list.add(row(me, other));
		}
		return ok("fuserList", list);
	}

	/** 我关注的人 */
	private JSONObject following(JSONObject q) {
		String me = user(q, "username");
		return rows(me, set(follows, me));
	}

	/** 关注我的人 */
	private JSONObject followers(JSONObject q) {
		String me = user(q, "username");
		List<String> list = new ArrayList<>();
		for (String other : accounts.usernames()) {
			if (set(follows, other).contains(me)) {
				list.add(other);
			}
		}
		return rows(me, list);
	}

	/** 关注: 不能关注自己、关注过的人和黑名单中的人(任一方拉黑);成功时 retCode 200 */
	private JSONObject follow(JSONObject q) {
		String me = user(q, "username");
		String other = user(q, "fusername");
		if (me.equals(other)) {
			throw new Fail("不能关注自己");
		}
		if (set(blacklists, me).contains(other) || set(blacklists, other).contains(me)) {
			throw new Fail("黑名单中的用户不能关注");
		}
		if (!set(follows, me).add(other)) {
			throw new Fail("已经关注过了");
		}
		JSONObject res = ok("retCode", 200);
		res.put("retMessage", "关注成功");
		return res;
	}

	/** 拉黑: 同时取消双方的关注 */
	private JSONObject block(JSONObject q) {
		String me = user(q, "username");
		String other = user(q, "fusername");
		if (me.equals(other)) {
			throw new Fail("不能拉黑自己");
		}
		if (!set(blacklists, me).add(other)) {
			throw new Fail("已经在黑名单中");
		}
		set(follows, me).remove(other);
		set(follows, other).remove(me);
		JSONObject res = ok("retCode", 200);
		res.put("retMessage", "已拉黑");
		return res;
	}

	private JSONObject blacklist(JSONObject q) {
		String me = user(q, "username");
		return rows(me, set(blacklists, me));
	}

	private String byId(String id) {
		for (String name : accounts.usernames()) {
			if (accounts.user(name).getString("id").equals(id)) {
				return name;
			}
		}
		throw new Fail("用户不存在");
	}

	/** 改一项资料: realName 1-10 个字, password 至少 6 位, birthday 为 yyyy-MM-dd(存为毫秒), note 任意 */
	private JSONObject update(JSONObject q) {
		JSONObject u = accounts.user(byId(str(q, "id")));
		String property = str(q, "propertyname");
		String value = q.getString("value") == null ? "" : q.getString("value");
		switch (property) {
		case "realName":
			value = value.trim();
			if (value.isEmpty()) {
				throw new Fail("请输入用户名");
			}
			if (value.length() > 10) {
				throw new Fail("长度不能超过10位");
			}
			break;
		case "password":
			if (value.length() < 6) {
				throw new Fail("密码至少6位");
			}
			changeXmppPassword(u.getString("userName"), u.getString("password"), value);
			break;
		case "birthday":
			value = millis(value.trim());
			break;
		case "note":
			break;
		default:
			throw new Fail("不能修改: " + property);
		}
		u.put(property, value);
		JSONObject res = ok();
		res.putAll(u);
		return res;
	}

	/**
	 * 聊天服务器(XXService.config 的地址)上的同一账号也改密码:
	 * 以旧密码登录后带内修改(XEP-0077)。改不成时整个修改失败,两边的密码不会不一致。
	 */
	private static void changeXmppPassword(String user, String oldPassword, String newPassword) {
		XMPPTCPConnection c = null;
		try {
			c = new XMPPTCPConnection(XXService.config(user, oldPassword, "backend"));
			c.connect().login();
			AccountManager accounts = AccountManager.getInstance(c);
			accounts.sensitiveOperationOverInsecureConnection(true);
			accounts.changePassword(newPassword);
		} catch (Exception e) {
			System.out.println("[backend] XMPP 改密码失败 " + user + ": " + e);
			throw new Fail("修改密码失败");
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
	}

	/** yyyy-MM-dd 或已是毫秒数 → 毫秒数;不能是将来的日子 */
	private static String millis(String date) {
		if (date.matches("\\d+")) {
			return date;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try {
			long ms = f.parse(date).getTime();
			if (ms > System.currentTimeMillis()) {
				throw new Fail("生日不能晚于今天");
			}
			return String.valueOf(ms);
		} catch (ParseException e) {
			throw new Fail("日期格式错误");
		}
	}

	/** 上传的文件存为 /res/quiz/{dir}/{name}.{原扩展名} */
	private String store(JSONObject q, String dir, String name) {
		byte[] file = (byte[]) q.get("file");
		if (file == null || file.length == 0) {
			throw new Fail("没有上传文件");
		}
		String fileName = str(q, "fileName");
		int dot = fileName.lastIndexOf('.');
		String path = "/res/quiz/" + dir + "/" + name + (dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase());
		server.putResource(path, file);
		return path;
	}

	/**
	 * 头像(registerController.do,参数在地址里): 须是该用户的密码。地址里其余的资料是客户端手上的旧值,
	 * 不拿来改资料(资料由 user/update 改)。
	 */
	private JSONObject portrait(JSONObject q) {
		JSONObject u = accounts.user(user(q, "username"));
		if (!u.getString("password").equals(q.getString("password"))) {
			throw new Fail("用户名或密码错误");
		}
		u.put("path", store(q, "portraits", u.getString("userName") + "-" + System.currentTimeMillis()));
		return ok();
	}

	private JSONObject feedback(JSONObject q) {
		String me = user(q, "username");
		String content = str(q, "content");
		if (content.isEmpty()) {
			throw new Fail("请输入反馈内容");
		}
		JSONObject f = new JSONObject();
		f.put("username", me);
		f.put("content", content);
		feedbacks.add(f);
		return ok();
	}

	/** 邀请通讯录里的人: 发一个 6 位邀请码,由客户端用短信发给对方 */
	private JSONObject invite(JSONObject q) {
		String me = user(q, "username");
		String name = str(q, "fusername");
		if (name.isEmpty()) {
			throw new Fail("请选择联系人");
		}
		String code;
		do {
			code = String.format("%06d", random.nextInt(1000000));
		} while (invitations.containsKey(code));
		JSONObject inv = new JSONObject();
		inv.put("username", me);
		inv.put("name", name);
		invitations.put(code, inv);
		return ok("identifycode", code);
	}

	private void addPhoto(String user, String path, long createdate) {
		JSONObject p = new JSONObject();
		p.put("id", String.valueOf(++lastPhotoId));
		p.put("username", user);
		p.put("path", path);
		p.put("createdate", String.valueOf(createdate));
		photos.add(p);
	}

	/** 某天 0 点(本机时区) */
	private static long startOfDay(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * 路径: {状态}/{日期 yyyy-MM-dd}。相册新的在前: 状态 0 第一页(日期不用),1 该日之后的全部(下拉刷新),
	 * 2 该日之前的一页(上拉加载)。
	 */
	private JSONObject album(JSONObject q) {
		String me = user(q, "username");
		String[] params = q.getString("pathParams").split("/", -1);
		long day;
		try {
			day = new SimpleDateFormat("yyyy-MM-dd").parse(params.length == 2 ? params[1] : "").getTime();
		} catch (ParseException e) {
			throw new Fail("参数错误");
		}
		String state = params[0];
		if (!state.matches("[012]")) {
			throw new Fail("参数错误");
		}
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject p : photos) {
			long t = p.getLongValue("createdate");
			boolean in = state.equals("0") || (state.equals("1") ? startOfDay(t) > day : t < day);
			if (p.getString("username").equals(me) && in) {
				mine.add(p);
			}
		}
		mine.sort((a, b) -> Long.compare(b.getLongValue("createdate"), a.getLongValue("createdate")));
		JSONArray list = new JSONArray();
		for (JSONObject p : mine) {
			if (!state.equals("1") && list.size() >= PAGE && startOfDay(p.getLongValue("createdate"))
					!= startOfDay(list.getJSONObject(list.size() - 1).getLongValue("createdate"))) {
				break;
			}
			JSONObject row = new JSONObject();
			row.put("id", p.getString("id"));
			row.put("path", p.getString("path"));
			row.put("createdate", p.getString("createdate"));
			list.add(row);
		}
		return ok("phoneList", list);
	}

	private JSONObject deletePhoto(JSONObject q) {
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).getString("id").equals(str(q, "id"))) {
				photos.remove(i);
				return ok();
			}
		}
		throw new Fail("照片不存在");
	}

	/** 相册上传(photoController.do?username=) */
	private JSONObject upload(JSONObject q) {
		String me = user(q, "username");
		String path = store(q, "photos", String.valueOf(lastPhotoId + 1));
		addPhoto(me, path, System.currentTimeMillis());
		return ok();
	}

	/** 由 QuizQuestionApi 在保存一组答案后调用 */
	private void answered(JSONObject q) {
		String me = str(q, "username");
		String friend = str(q, "fusername");
		if (friend.isEmpty()) {
			return;
		}
		if ("1".equals(str(q, "flag"))) {
			JSONObject c = pending(friend, me);
			if (c != null) {
				c.put("done", true);
			}
			return;
		}
		JSONArray answers = new JSONArray();
		JSONArray qb = q.getJSONArray("qb");
		for (int i = 0; i < qb.size(); i++) {
			JSONObject a = new JSONObject();
			a.put("number", str(qb.getJSONObject(i), "number"));
			a.put("answer", str(qb.getJSONObject(i), "answer"));
			answers.add(a);
		}
		JSONObject c = new JSONObject();
		c.put("from", me);
		c.put("to", friend);
		c.put("groupid", str(q, "groupid"));
		c.put("answers", answers);
		c.put("done", false);
		challenges.add(c);
	}

	/** from 向 to 发出、to 还没应战的最近一次挑战 */
	private JSONObject pending(String from, String to) {
		for (int i = challenges.size() - 1; i >= 0; i--) {
			JSONObject c = challenges.get(i);
			if (c.getString("from").equals(from) && c.getString("to").equals(to) && !c.getBooleanValue("done")) {
				return c;
			}
		}
		return null;
	}

	/** 向我发出、我还没应战的挑战的发起人,近的在前 */
	private JSONObject challengesReceived(JSONObject q) {
		String me = user(q, "username");
		Set<String> from = new LinkedHashSet<>();
		for (int i = challenges.size() - 1; i >= 0; i--) {
			JSONObject c = challenges.get(i);
			if (c.getString("to").equals(me) && !c.getBooleanValue("done")) {
				from.add(c.getString("from"));
			}
		}
		return rows(me, from);
	}

	/** 我挑战过的人,近的在前 */
	private JSONObject challengesSent(JSONObject q) {
		String me = user(q, "username");
		Set<String> to = new LinkedHashSet<>();
		for (int i = challenges.size() - 1; i >= 0; i--) {
			if (challenges.get(i).getString("from").equals(me)) {
				to.add(challenges.get(i).getString("to"));
			}
		}
		return rows(me, to);
	}

	/** 应战: fusername 向我发出的挑战的题(他答过的那些)和他的答案 */
	private JSONObject challengedQuestions(JSONObject q) {
		String me = user(q, "username");
		JSONObject c = pending(user(q, "fusername"), me);
		if (c == null) {
			throw new Fail("没有待应战的挑战");
		}
		JSONArray list = new JSONArray();
		JSONArray answers = c.getJSONArray("answers");
		for (int i = 0; i < answers.size(); i++) {
			list.add(quiz.quesRow(answers.getJSONObject(i).getString("number")));
		}
		JSONObject res = ok("groupid", c.getString("groupid"));
		res.put("quesList", list);
		res.put("challengeAnswer", answers);
		return res;
	}
}
