package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;
import com.zb.gaokao.stub.BackendServer.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend of the order-meal part (org.belnevio.ordermeal). The app posts every
 * request of this part to the one method "meal" (com.android.ordermeal.bean.BaseRequestBean
 * .METHOD_NAME) with a flat JSON bean; its "businessCode" picks the business. Section "meal" of
 * data.json seeds users, cities and merchants; users and their passwords change in memory.
 */
class MealApi {
	private final JSONArray users;
	private final JSONArray cities;
	private final JSONArray merchants;
	/** businessCode → 业务 */
	private final Map<String, Handler> business = new HashMap<>();
	private int nextContactId = 100;

	MealApi(JSONObject data) {
		users = data.getJSONArray("users");
		cities = data.getJSONArray("cities");
		merchants = data.getJSONArray("merchants");
		business.put("0", this::login);
		business.put("1", this::register);
		business.put("6", this::userInfo);
		business.put("22", this::changePassword);
		business.put("1000", this::findPassword);
	}

	void register(BackendServer s) {
		s.route("meal", q -> {
			Handler h = business.get(str(q, "businessCode"));
			if (h == null) {
				throw new Fail("未知业务: " + str(q, "businessCode"));
			}
			return h.handle(q);
		});
	}

	/** 其他订餐类(MealMoreApi...)在此登记自己的业务编号 */
	void addBusiness(String code, Handler h) {
		if (business.put(code, h) != null) {
			throw new IllegalStateException("businessCode registered twice: " + code);
		}
	}

	/** 新联系方式的编号 */
	String nextContactId() {
		return String.valueOf(nextContactId++);
	}

	/** 编号为 id 的商户,没有则为 null */
	JSONObject merchant(String id) {
		for (int i = 0; i < merchants.size(); i++) {
			if (merchants.getJSONObject(i).getString("id").equals(id)) {
				return merchants.getJSONObject(i);
			}
		}
		return null;
	}

	JSONArray merchants() {
		return merchants;
	}

	JSONArray cities() {
		return cities;
	}

	private JSONObject findUser(String name) {
		for (int i = 0; i < users.size(); i++) {
			if (name.equals(users.getJSONObject(i).getString("userName"))) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** 请求的 userName 对应的用户,没有则拒绝 */
	JSONObject user(JSONObject q) {
		JSONObject u = findUser(str(q, "userName"));
		if (u == null) {
			throw new Fail("用户不存在");
		}
		return u;
	}

	/**
	 * 登录(bc "0")。用户名与密码都为空是游客: 不查账户,只给首页数据。首页数据: 请求所在城市
	 * (cityName,空则全部)的商户,离请求的经纬度近的在前;最近的一家为当前品牌。
	 */
	private JSONObject login(JSONObject q) {
		String name = str(q, "userName");
		String pass = str(q, "passWord");
		JSONObject u = null;
		if (!name.isEmpty() || !pass.isEmpty()) {
			u = findUser(name);
			if (u == null || !pass.equals(u.getString("passWord"))) {
				throw new Fail("用户名或密码错误");
			}
		}
		String city = str(q, "cityName");
		List<JSONObject> near = new ArrayList<>();
		for (int i = 0; i < merchants.size(); i++) {
			JSONObject m = merchants.getJSONObject(i);
			if (city.isEmpty() || city.equals(m.getString("city"))) {
				near.add(m);
			}
		}
		try {
			double lat = Double.parseDouble(str(q, "latitude"));
			double lng = Double.parseDouble(str(q, "longitude"));
			double cos = Math.cos(Math.toRadians(lat));
			near.sort(Comparator.comparingDouble((JSONObject m) -> {
				double dy = m.getDoubleValue("latitude") - lat;
				double dx = (m.getDoubleValue("longitude") - lng) * cos;
				return dy * dy + dx * dx;
			}));
		} catch (NumberFormatException e) {
			// 没有位置: 保持数据里的顺序
		}
		// 服务器日期: 提交订单页把预定的 HH:mm 接在它后面
		JSONObject res = ok("dateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		res.put("list", near);
		res.put("cityList", cities);
		res.put("isShowBusinessList", near.size() > 1 ? "1" : "0");
		if (!near.isEmpty()) {
			res.put("brandId", near.get(0).getString("id"));
			res.put("brandName", near.get(0).getString("typeName"));
		}
		res.put("contactlist", u == null ? new JSONArray() : u.getJSONArray("contacts"));
		return res;
	}

	/** 注册(bc "1"): 用户名已被占用则拒绝;电话与地址成为第一个联系方式 */
	private JSONObject register(JSONObject q) {
		String name = str(q, "userName");
		String pass = str(q, "passWord");
		if (name.isEmpty() || pass.isEmpty()) {
			throw new Fail("用户名和密码不能为空");
		}
		if (findUser(name) != null) {
			throw new Fail("用户名已存在");
		}
		JSONObject contact = new JSONObject();
		contact.put("id", nextContactId());
		contact.put("businessTelephone", str(q, "phone"));
		contact.put("businessAddress", str(q, "address"));
		JSONArray contacts = new JSONArray();
		contacts.add(contact);
		JSONObject u = new JSONObject();
		u.put("userName", name);
		u.put("passWord", pass);
		u.put("realName", str(q, "realName"));
		u.put("contacts", contacts);
		users.add(u);
		return ok("retCode", 200);
	}

	/** 用户信息(bc "6"): 姓名(businessName / userReallName)与联系方式 */
	private JSONObject userInfo(JSONObject q) {
		JSONObject u = user(q);
		JSONArray contacts = u.getJSONArray("contacts");
		JSONObject res = ok("businessName", u.getString("realName"));
		res.put("userReallName", u.getString("realName"));
		res.put("list", contacts);
		if (!contacts.isEmpty()) {
			res.put("userTelephone", contacts.getJSONObject(0).getString("businessTelephone"));
			res.put("userAddress", contacts.getJSONObject(0).getString("businessAddress"));
		}
		return res;
	}

	/** 修改密码(bc "22"): 新密码 password */
	private JSONObject changePassword(JSONObject q) {
		JSONObject u = user(q);
		String pass = str(q, "password");
		if (pass.length() < 6) {
			throw new Fail("请输入6-8位密码");
		}
		u.put("passWord", pass);
		return ok();
	}

	/** 找回密码(bc "1000"): 只有注册过的用户名才能找回 */
	private JSONObject findPassword(JSONObject q) {
		user(q);
		return ok();
	}
}
