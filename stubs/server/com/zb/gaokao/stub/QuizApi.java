package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

/**
 * Stand-in for the backend methods of the quiz part's accounts and home (com.oblaria with
 * com.selrelio): user info, the carousel with the user's points and the latest app version, and the
 * forgotten-password SMS. Section "quiz" of data.json seeds it. Its users are the accounts that
 * .ci/prosody/start creates on the XMPP server, with the same passwords. Methods with parameters in
 * the path are registered by prefix ("user/getUserInfo/" + user).
 */
class QuizApi {
	/** 用户名 → 用户 {id, userName, password, realName, sex, birthday(毫秒), path, note} */
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	private final JSONArray carousels;
	private final JSONArray versions;
	/** 用户的积分,由答题部分(QuizQuestionApi.score)给出;未接上时为 0 */
	private ToIntFunction<String> scores = user -> 0;

	QuizApi(JSONObject data) {
		JSONArray us = data.getJSONArray("users");
		for (int i = 0; i < us.size(); i++) {
			users.put(us.getJSONObject(i).getString("userName"), us.getJSONObject(i));
		}
		carousels = data.getJSONArray("carousels");
		versions = data.getJSONArray("versions");
	}

	void register(BackendServer s) {
		s.route("user/getUserInfo/", this::userInfo);
		s.route("carouseldiagram/getConfig/", this::config);
		s.route("carouseldiagram/getConfig1/", this::config);
		s.route("restlogin/ForgetPassword", this::forgetPassword);
	}

	void setScores(ToIntFunction<String> scores) {
		this.scores = scores;
	}

	/** 用户,不存在时为 null */
	JSONObject user(String name) {
		return users.get(name);
	}

	Collection<String> usernames() {
		return users.keySet();
	}

	private JSONObject known(String name) {
		JSONObject u = users.get(name);
		if (u == null) {
			throw new Fail("用户不存在");
		}
		return u;
	}

	/** 路径: {用户} */
	private JSONObject userInfo(JSONObject q) {
		return ok("userInfo", known(q.getString("pathParams")).clone());
	}

	/** 路径: {位置,如 A1001}/{用户}。该位置的轮播图按 orderad 排序,用户的积分,最新版本在前 */
	private JSONObject config(JSONObject q) {
		String[] params = q.getString("pathParams").split("/", -1);
		if (params.length != 2) {
			throw new Fail("参数错误");
		}
		String user = known(params[1]).getString("userName");
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < carousels.size(); i++) {
			if (params[0].equals(carousels.getJSONObject(i).getString("position"))) {
				list.add(carousels.getJSONObject(i));
			}
		}
		list.sort((a, b) -> a.getIntValue("orderad") - b.getIntValue("orderad"));
		List<JSONObject> vs = new ArrayList<>();
		for (int i = 0; i < versions.size(); i++) {
			vs.add(versions.getJSONObject(i));
		}
		vs.sort((a, b) -> b.getIntValue("code") - a.getIntValue("code"));
		JSONObject res = ok("carouseldiagramList", list);
		res.put("score", String.valueOf(scores.applyAsInt(user)));
		res.put("cmversionList", vs);
		res.put("serverDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		return res;
	}

	/** 手机号即用户名;把密码"发短信"给注册过的手机号(打印在服务的输出上) */
	private JSONObject forgetPassword(JSONObject q) {
		String phone = q.getString("username");
		JSONObject u = users.get(phone == null ? "" : phone.trim());
		if (u == null) {
			throw new Fail("该手机号未注册");
		}
		System.out.println("[backend] 短信 " + u.getString("userName") + ": 您的密码是 " + u.getString("password"));
		return ok();
	}
}
