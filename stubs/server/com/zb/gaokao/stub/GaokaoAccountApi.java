package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.body;
import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the backend's account methods of the college-application guide (com.zb.gaokao):
 * register, reset or add a password, bind a phone, edit the profile and the score, and feedback.
 * The users and the SMS codes are GaokaoApi's; feedback is kept here, in memory.
 */
class GaokaoAccountApi {
	private final GaokaoApi gaokao;
	private final JSONArray suggestions = new JSONArray();

	GaokaoAccountApi(GaokaoApi gaokao) {
		this.gaokao = gaokao;
	}

	void register(BackendServer s) {
		s.route("guser/register", this::registerUser);
		s.route("guser/forgotPassword", this::forgotPassword);
		s.route("guser/editMyInfo", this::editMyInfo);
		s.route("myscore/editMyScore", this::editMyScore);
		s.route("suggestion/postSuggestion", this::postSuggestion);
	}

	private static void checkPassword(String password) {
		if (password.length() < 6) {
			throw new Fail("密码至少6位");
		}
	}

	/** 手机号 + 验证码 + 密码注册;邀请码(可选)是邀请人的手机号 */
	private JSONObject registerUser(JSONObject q) {
		JSONObject b = body(q);
		String phone = str(b, "username");
		if (!phone.matches("1\\d{10}")) {
			throw new Fail("请输入正确的手机号");
		}
		if (gaokao.userByPhone(phone) != null) {
			throw new Fail("该手机号已注册");
		}
		String inviter = str(b, "invitation");
		if (!inviter.isEmpty() && gaokao.userByPhone(inviter) == null) {
			throw new Fail("邀请码不存在");
		}
		checkPassword(str(b, "password"));
		gaokao.takeCode(phone, str(b, "verification"));
		JSONObject u = gaokao.newUser(phone, "");
		u.put("password", str(b, "password"));
		JSONObject res = new JSONObject();
		res.put("id", u.getString("user_id"));
		res.put("username", phone);
		res.put("create_time", u.getString("create_time"));
		res.put("vip", "0");
		return ok("body", res);
	}

	/**
	 * 凭验证码设密码。无 user_id: 找回密码,手机号须已注册;有 user_id: 为该账号添加密码,或给第三方账号绑定
	 * 手机号(不得是别人的号码)。
	 */
	private JSONObject forgotPassword(JSONObject q) {
		JSONObject b = body(q);
		String phone = str(b, "username");
		JSONObject owner = gaokao.userByPhone(phone);
		JSONObject u;
		if (str(b, "user_id").isEmpty()) {
			if (owner == null) {
				throw new Fail("该手机号尚未注册");
			}
			u = owner;
		} else {
			u = gaokao.user(b);
			if (!phone.matches("1\\d{10}")) {
				throw new Fail("请输入正确的手机号");
			}
			if (owner != null && owner != u) {
				throw new Fail("该手机号已被其他账号使用");
			}
		}
		checkPassword(str(b, "password"));
		gaokao.takeCode(phone, str(b, "authCode"));
		u.put("username", phone);
		u.put("password", str(b, "password"));
		return ok();
	}

	/** 改用户类别、姓名、毕业学校、头像、邮箱、QQ;带 newPassword 时凭账号和原密码改密码 */
	private JSONObject editMyInfo(JSONObject q) {
		JSONObject b = body(q);
		JSONObject u = gaokao.user(b);
		if (b.containsKey("newPassword")) {
			if (!str(b, "username").equals(str(u, "username"))) {
				throw new Fail("请输入已登录的手机号");
			}
			if (str(u, "password").isEmpty() || !str(u, "password").equals(str(b, "password"))) {
				throw new Fail("原密码错误");
			}
			checkPassword(str(b, "newPassword"));
		}
		String type = str(b, "type");
		if (b.containsKey("type") && !"0".equals(type) && !"1".equals(type)) {
			throw new Fail("用户类型无效");
		}
		if (b.containsKey("name") && str(b, "name").isEmpty()) {
			throw new Fail("姓名不能为空");
		}
		for (String key : new String[] { "type", "name", "midSchoolName", "icon", "email", "qq" }) {
			if (b.containsKey(key)) {
				u.put(key, str(b, key));
			}
		}
		if (b.containsKey("newPassword")) {
			u.put("password", str(b, "newPassword"));
		}
		return ok();
	}

	/** 成绩(0-750)、科类("1" 文 / "2" 理)和生源地(不能是全国范围) */
	private JSONObject editMyScore(JSONObject q) {
		JSONObject b = body(q);
		JSONObject u = gaokao.user(b);
		String kemu = str(b, "kemu_type");
		String area = str(b, "gx_areadata_id");
		int score;
		try {
			score = Integer.parseInt(str(b, "score"));
		} catch (NumberFormatException e) {
			throw new Fail("成绩无效");
		}
		if (score < 0 || score > 750) {
			throw new Fail("成绩无效");
		}
		if (!"1".equals(kemu) && !"2".equals(kemu)) {
			throw new Fail("请选择科目类型");
		}
		if ("1".equals(area) || gaokao.areaName(area).isEmpty()) {
			throw new Fail("请选择所在地区");
		}
		u.put("score", String.valueOf(score));
		u.put("kemu_type", kemu);
		u.put("gx_areadata_id", area);
		return ok();
	}

	/** 意见反馈;未登录也可提交 */
	private JSONObject postSuggestion(JSONObject q) {
		JSONObject b = body(q);
		String content = str(b, "content");
		if (content.isEmpty()) {
			throw new Fail("请您提点意见");
		}
		if (!str(b, "user_id").isEmpty()) {
			gaokao.user(b);
		}
		JSONObject row = new JSONObject();
		row.put("user_id", str(b, "user_id"));
		row.put("content", content);
		row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		suggestions.add(row);
		return ok();
	}
}
