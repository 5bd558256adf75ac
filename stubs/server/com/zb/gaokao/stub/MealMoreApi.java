package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the backend of the order-meal part's "more" jobs: contact ways, the
 * contact name, feedback, the QR code and the version check. Its business codes go through
 * MealApi's method "meal", whose users they change. Section "mealMore" of data.json holds the
 * latest version (its download is a small file made here, served under GET /res/) and the QR
 * image address (a PNG the server draws); feedback is kept in memory.
 */
class MealMoreApi {
	private final JSONObject version;
	private final String qrUrl;
	private final MealApi meal;
	private final JSONArray feedback = new JSONArray();

	MealMoreApi(JSONObject data, MealApi meal) {
		version = data.getJSONObject("version");
		qrUrl = data.getString("qrUrl");
		this.meal = meal;
	}

	void register(BackendServer s) {
		s.putResource(URI.create(version.getString("downloadUrl")).getPath(), apk());
		meal.addBusiness("16", this::feedback);
		meal.addBusiness("20", this::deleteContact);
		meal.addBusiness("21", this::addContact);
		meal.addBusiness("24", this::updateName);
		meal.addBusiness("28", q -> ok("qrUrl", qrUrl));
		meal.addBusiness("29", this::checkVersion);
	}

	/** 下载的安装包: 64 KB 的生成内容,足够下载进度走几步 */
	private byte[] apk() {
		byte[] head = ("OrderMeal " + version.getString("versionName") + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] bytes = new byte[64 * 1024];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = head[i % head.length];
		}
		return bytes;
	}

	/** 意见反馈(bc "16"): 标题、内容、姓名与联系方式都要有 */
	private JSONObject feedback(JSONObject q) {
		for (String key : new String[] { "title", "context", "userName", "telphone" }) {
			if (str(q, key).isEmpty()) {
				throw new Fail("反馈信息不完整");
			}
		}
		feedback.add(q);
		return ok();
	}

	/** 删除联系方式(bc "20"): 用户自己的、编号为 id 的那一个 */
	private JSONObject deleteContact(JSONObject q) {
		JSONArray contacts = meal.user(q).getJSONArray("contacts");
		for (int i = 0; i < contacts.size(); i++) {
			if (str(q, "id").equals(contacts.getJSONObject(i).getString("id"))) {
				contacts.remove(i);
				return ok();
			}
		}
		throw new Fail("联系方式不存在");
	}

	/** 增加联系方式(bc "21"): 电话与地址都要有 */
	private JSONObject addContact(JSONObject q) {
		JSONObject u = meal.user(q);
		String tel = str(q, "businessTelephone");
		String address = str(q, "businessAddress");
		if (tel.isEmpty() || address.isEmpty()) {
			throw new Fail("请输入完整的信息");
		}
		JSONObject contact = new JSONObject();
		contact.put("id", meal.nextContactId());
		contact.put("businessTelephone", tel);
		contact.put("businessAddress", address);
		u.getJSONArray("contacts").add(contact);
		return ok();
	}

	/** 修改联系人(bc "24"): 用户的姓名 */
	private JSONObject updateName(JSONObject q) {
		JSONObject u = meal.user(q);
		String name = str(q, "contact");
		if (name.isEmpty()) {
			throw new Fail("请输入联系人!");
		}
		u.put("realName", name);
		return ok();
	}

	/** 版本检查(bc "29"): 最新版本的版本号、版本名、是否强制升级与下载地址;比较由客户端做 */
	private JSONObject checkVersion(JSONObject q) {
		JSONObject res = ok();
		res.putAll(version);
		return res;
	}
}
