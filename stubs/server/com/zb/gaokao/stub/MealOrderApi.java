package com.zb.gaokao.stub;

import static com.zb.gaokao.stub.BackendServer.str;
import static com.zb.gaokao.stub.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.stub.BackendServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the backend of the order-meal part's ordering jobs: merchant details,
 * menus by category, changing city and merchant, submitting the cart as an order, the orders and
 * bills of each user with their details, deleting a bill, and a merchant's ratings. Its business
 * codes go through MealApi's method "meal", whose users, cities and merchants they read. Section
 * "mealOrder" of data.json holds each merchant's details and menu, and a few past orders (some
 * rated); submitted orders are kept in memory. Prices and totals are the server's own.
 */
class MealOrderApi {
	private final JSONObject businesses;
	private final MealApi meal;
	/** 所有订单,按提交先后;每张订单也是一张账单("billDeleted" 为账单已删) */
	private final List<JSONObject> orders = new ArrayList<>();
	private int nextOrderId = 2001;

	MealOrderApi(JSONObject data, MealApi meal) {
		businesses = data.getJSONObject("businesses");
		this.meal = meal;
		JSONArray seed = data.getJSONArray("orders");
		for (int i = 0; i < seed.size(); i++) {
			JSONObject o = seed.getJSONObject(i);
			JSONObject order = order(o.getString("orderId"), o.getString("userName"), o.getString("businessId"),
					o.getJSONArray("items"), o);
			order.put("date", o.getString("date"));
			order.put("score", o.getString("score"));
			order.put("scoreText", o.getString("scoreText"));
			orders.add(order);
		}
	}

	void register(BackendServer s) {
		meal.addBusiness("2", this::businessInfo);
		meal.addBusiness("3", this::menu);
		meal.addBusiness("4", this::orderList);
		meal.addBusiness("5", this::billList);
		meal.addBusiness("7", q -> detail(bill(q)));
		meal.addBusiness("9", this::submit);
		meal.addBusiness("14", this::orderDetail);
		meal.addBusiness("15", this::scores);
		meal.addBusiness("17", this::chooseBusiness);
		meal.addBusiness("26", this::deleteBill);
		meal.addBusiness("27", this::changeCity);
	}

	private static String money(BigDecimal m) {
		return m.setScale(1, RoundingMode.HALF_UP).toPlainString();
	}

	/** 商户: MealApi 的商户加上本节的详情与菜单 */
	private JSONObject business(String id) {
		JSONObject m = meal.merchant(id);
		if (m == null || !businesses.containsKey(id)) {
			throw new Fail("商户不存在");
		}
		return m;
	}

	/** 菜品编号所在的菜,连同它的商户("businessId");没有则为 null */
	private JSONObject dish(String menuId) {
		for (String id : businesses.keySet()) {
			JSONArray categories = businesses.getJSONObject(id).getJSONArray("categories");
			for (int i = 0; i < categories.size(); i++) {
				JSONArray list = categories.getJSONObject(i).getJSONArray("list");
				for (int j = 0; j < list.size(); j++) {
					if (list.getJSONObject(j).getString("menuId").equals(menuId)) {
						JSONObject d = new JSONObject(list.getJSONObject(j));
						d.put("businessId", id);
						return d;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 一张订单: 菜品的名称与单价取自菜单,份数须为 1-99;金额与总份数由此算出。送餐信息取自 info
	 * (userTelephone、userAddress、time、note、orderUser)
	 */
	private JSONObject order(String orderId, String userName, String businessId, JSONArray items, JSONObject info) {
		JSONArray list = new JSONArray();
		BigDecimal total = BigDecimal.ZERO;
		int number = 0;
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONObject d = dish(str(item, "menuId"));
			if (d == null || !d.getString("businessId").equals(businessId)) {
				throw new Fail("订单里的菜须是同一家商户的");
			}
			int n;
			try {
				n = Integer.parseInt(str(item, "number"));
			} catch (NumberFormatException e) {
				n = 0;
			}
			if (n < 1 || n > 99) {
				throw new Fail("每道菜的份数须为1-99");
			}
			JSONObject line = new JSONObject();
			line.put("menuId", d.getString("menuId"));
			line.put("menuName", d.getString("menuName"));
			line.put("price", d.getString("price"));
			line.put("number", String.valueOf(n));
			list.add(line);
			number += n;
			total = total.add(new BigDecimal(d.getString("price")).multiply(BigDecimal.valueOf(n)));
		}
		JSONObject order = new JSONObject();
		order.put("orderId", orderId);
		order.put("userName", userName);
		order.put("businessId", businessId);
		order.put("businessName", business(businessId).getString("typeName"));
		order.put("list", list);
		order.put("number", String.valueOf(number));
		order.put("money", money(total));
		for (String key : new String[] { "userTelephone", "userAddress", "time", "note", "orderUser" }) {
			order.put(key, str(info, key));
		}
		order.put("billDeleted", false);
		return order;
	}

	/** 商户信息(bc "2"): 营业时间、地址、人均、联系人、简介、公告、图片、位置与电话 */
	private JSONObject businessInfo(JSONObject q) {
		JSONObject m = business(str(q, "businessId"));
		JSONObject b = businesses.getJSONObject(m.getString("id"));
		JSONObject res = ok("businessName", m.getString("typeName"));
		for (String key : new String[] { "persionalConsumption", "businessPic", "latitude", "longitude" }) {
			res.put(key, m.getString(key));
		}
		for (String key : new String[] { "startOrderTime", "endOrderTime", "businessAddress", "contact",
				"businessIntroduction", "note" }) {
			res.put(key, b.getString(key));
		}
		JSONArray phones = new JSONArray();
		JSONArray tels = b.getJSONArray("telephones");
		for (int i = 0; i < tels.size(); i++) {
			phones.add(new JSONObject().fluentPut("businessTelephone", tels.getString(i)));
		}
		res.put("list", phones);
		return res;
	}

	/** 菜单(bc "3"): hotelId 商户的公告与各分类的菜,份数从 0 起 */
	private JSONObject menu(JSONObject q) {
		JSONObject m = business(str(q, "hotelId"));
		JSONObject b = businesses.getJSONObject(m.getString("id"));
		JSONArray categories = new JSONArray();
		JSONArray source = b.getJSONArray("categories");
		for (int i = 0; i < source.size(); i++) {
			JSONObject c = source.getJSONObject(i);
			JSONArray list = new JSONArray();
			for (int j = 0; j < c.getJSONArray("list").size(); j++) {
				JSONObject d = new JSONObject(c.getJSONArray("list").getJSONObject(j));
				d.put("menuTypeId", String.valueOf(i + 1));
				d.put("number", "0");
				list.add(d);
			}
			categories.add(new JSONObject().fluentPut("categoryName", c.getString("categoryName")).fluentPut("list", list));
		}
		JSONObject res = ok("note", b.getString("note"));
		res.put("list", categories);
		return res;
	}

	/** 切换城市(bc "27"): menuId 城市的商户 */
	private JSONObject changeCity(JSONObject q) {
		String city = null;
		JSONArray cities = meal.cities();
		for (int i = 0; i < cities.size(); i++) {
			if (cities.getJSONObject(i).getString("id").equals(str(q, "menuId"))) {
				city = cities.getJSONObject(i).getString("typeName");
			}
		}
		if (city == null) {
			throw new Fail("城市不存在");
		}
		JSONArray list = new JSONArray();
		JSONArray merchants = meal.merchants();
		for (int i = 0; i < merchants.size(); i++) {
			if (city.equals(merchants.getJSONObject(i).getString("city"))) {
				list.add(merchants.getJSONObject(i));
			}
		}
		return ok("list", list);
	}

	/** 选择商户(bc "17"): orderId 为商户编号,须是有的商户 */
	private JSONObject chooseBusiness(JSONObject q) {
		business(str(q, "orderId"));
		return ok();
	}

	/** 提交订单(bc "9"): 订餐车的菜(同一家商户)、电话与地址必填,预定时间为 yyyy-MM-dd HH:mm */
	private JSONObject submit(JSONObject q) {
		JSONObject u = meal.user(q);
		JSONArray items = q.getJSONArray("list");
		if (items == null || items.isEmpty()) {
			throw new Fail("订餐车是空的");
		}
		if (str(q, "userTelephone").isEmpty() || str(q, "userAddress").isEmpty()) {
			throw new Fail("请填写电话和地址");
		}
		String time = str(q, "time");
		if (!time.isEmpty()) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			f.setLenient(false);
			try {
				f.parse(time);
			} catch (ParseException e) {
				throw new Fail("预定时间不对: " + time);
			}
		}
		JSONObject d = dish(str(items.getJSONObject(0), "menuId"));
		if (d == null) {
			throw new Fail("没有这道菜");
		}
		JSONObject order = order(String.valueOf(nextOrderId++), u.getString("userName"), d.getString("businessId"), items, q);
		order.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		orders.add(order);
		return ok("orderId", order.getString("orderId"));
	}

	/** 用户的订单,新的在前 */
	private List<JSONObject> ordersOf(String userName) {
		List<JSONObject> mine = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (orders.get(i).getString("userName").equals(userName)) {
				mine.add(orders.get(i));
			}
		}
		return mine;
	}

	/** 我的订单(bc "4"): 每行的名称(username)是订单号 */
	private JSONObject orderList(JSONObject q) {
		JSONArray list = new JSONArray();
		for (JSONObject o : ordersOf(meal.user(q).getString("userName"))) {
			list.add(new JSONObject().fluentPut("username", o.getString("orderId")));
		}
		return ok("list", list);
	}

	/** 我的账单(bc "5"): 未删的账单与它们的总份数、总金额 */
	private JSONObject billList(JSONObject q) {
		JSONArray list = new JSONArray();
		int number = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (JSONObject o : ordersOf(meal.user(q).getString("userName"))) {
			if (!o.getBooleanValue("billDeleted")) {
				list.add(new JSONObject().fluentPut("billId", o.getString("orderId")).fluentPut("billDate", o.getString("date"))
						.fluentPut("billMoney", o.getString("money")));
				number += Integer.parseInt(o.getString("number"));
				total = total.add(new BigDecimal(o.getString("money")));
			}
		}
		JSONObject res = ok("list", list);
		res.put("totalNumber", String.valueOf(number));
		res.put("totalMoney", money(total));
		return res;
	}

	private JSONObject findOrder(String id) {
		for (JSONObject o : orders) {
			if (o.getString("orderId").equals(id)) {
				return o;
			}
		}
		throw new Fail("订单不存在");
	}

	/** 请求用户(userName)未删的账单 billId */
	private JSONObject bill(JSONObject q) {
		JSONObject o = findOrder(str(q, "billId"));
		if (!o.getString("userName").equals(meal.user(q).getString("userName")) || o.getBooleanValue("billDeleted")) {
			throw new Fail("账单不存在");
		}
		return o;
	}

	/** 订单详情(bc "14"): 带 userName 时只看自己的订单;商户评价里的订单不带 */
	private JSONObject orderDetail(JSONObject q) {
		JSONObject o = findOrder(str(q, "billId"));
		if (!str(q, "userName").isEmpty() && !o.getString("userName").equals(str(q, "userName"))) {
			throw new Fail("订单不存在");
		}
		return detail(o);
	}

	/** 订单/账单详情(bc "7"/"14") */
	private static JSONObject detail(JSONObject o) {
		JSONObject res = ok("billId", o.getString("orderId"));
		res.put("billDate", o.getString("date"));
		res.put("billMoney", o.getString("money"));
		for (String key : new String[] { "businessName", "number", "userTelephone", "userAddress", "time", "note", "list" }) {
			res.put(key, o.get(key));
		}
		return res;
	}

	/** 删除账单(bc "26"): 只能删自己的;订单仍在"我的订单"里 */
	private JSONObject deleteBill(JSONObject q) {
		bill(q).put("billDeleted", true);
		return ok();
	}

	/** 商户评价(bc "15"): businessName 为商户编号;评过分的订单与 3/2/1 分(非常好/好/一般)的次数 */
	private JSONObject scores(JSONObject q) {
		String id = business(str(q, "businessName")).getString("id");
		int[] count = new int[4];
		JSONArray list = new JSONArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JSONObject o = orders.get(i);
			String score = o.getString("score");
			if (o.getString("businessId").equals(id) && score != null) {
				count[Integer.parseInt(score)]++;
				list.add(new JSONObject().fluentPut("orderId", o.getString("orderId")).fluentPut("date", o.getString("date"))
						.fluentPut("number", o.getString("number")).fluentPut("money", o.getString("money"))
						.fluentPut("score", score).fluentPut("scoreText", o.getString("scoreText")));
			}
		}
		JSONObject res = ok("list", list);
		res.put("best", String.valueOf(count[3]));
		res.put("good", String.valueOf(count[2]));
		res.put("nomal", String.valueOf(count[1]));
		return res;
	}
}
