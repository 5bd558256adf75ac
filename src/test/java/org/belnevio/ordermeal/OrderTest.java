/*
 * Exercises ordering end to end with Robolectric: logging in, picking a merchant, filling the
 * static cart held by CommonActivity, submitting an order, and reading orders and bills back from
 * a test server. Login sets the tabs field, which tabScreen and pickMerchant both need, so every
 * test calls login first, directly or through cartOfTwoDishes. Screens started for a result are
 * chained with forResult, which records the request intent, and returnResult, which hands the
 * child's result back to its parent under that request. Before each test the server and the static
 * cart are reset, so an order submitted in one test cannot change another test's totals.
 */
package org.belnevio.ordermeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.baidu.mapapi.map.MapView;
import com.zb.gaokao.R;
import com.zb.gaokao.stub.BackendServer;

import java.time.Duration;

import org.belnevio.ordermeal.activity.BaiDuMapActivity;
import org.belnevio.ordermeal.activity.BillDetialActivity;
import org.belnevio.ordermeal.activity.BusinessInfoActivity;
import org.belnevio.ordermeal.activity.BusinessScoreActivity;
import org.belnevio.ordermeal.activity.ChangeBusinessActivity;
import org.belnevio.ordermeal.activity.CommonActivity;
import org.belnevio.ordermeal.activity.MainBillActivity;
import org.belnevio.ordermeal.activity.MainBusinessInfoActivity;
import org.belnevio.ordermeal.activity.MainCartActivity;
import org.belnevio.ordermeal.activity.MainHomeActivityBak;
import org.belnevio.ordermeal.activity.MainHomePageActivity;
import org.belnevio.ordermeal.activity.MainOrderActivity;
import org.belnevio.ordermeal.activity.MainTabActivity;
import org.belnevio.ordermeal.activity.SumbitOrderActivity;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The ordering jobs, from the start page through the logged-in home tabs: picking a
 * merchant, its info, map and ratings, the menu and the cart, submitting an order, my orders and
 * my bills. zhangsan (Beijing) has two past orders: 1001 at 老北京炸酱面 (炸酱面 2 + 拍黄瓜 1 =
 * 58.5) and 1002 at 东来顺涮肉 (羊肉 1 + 烧饼 4 = 84.0).
 */
public class OrderTest extends MealTest {
	/**
	 * Set by login and read by tabScreen, pickMerchant and the tests. Calling those before login
	 * would use a null host.
	 */
	private MainTabActivity tabs;

	@Before
	public void freshServerAndCart() {
		// orders submitted by one test stay out of the next one
		server.stop();
		// A new server is started because submitted orders and deleted bills change its data. Its
		// URL replaces the old one in HttpConnManager, since the app sends every request there.
		server = BackendServer.start(0);
		HttpConnManager.URL = server.url();
		// The cart lists and the current merchant id are static on CommonActivity, so they outlive
		// activities and must be emptied by hand.
		CommonActivity.cartList.clear();
		CommonActivity.cartTotalList.clear();
		CommonActivity.currentBussId = "";
	}

	/** The start page logs the saved user in; the home tabs open with the login data. */
	private MainTabActivity login(String name, String password) throws InterruptedException {
		user().edit().putBoolean("isFirstLogin", false).putString("saveuserName", name)
				.putString("savepassWord", password).commit();
		// The start page logs in by itself with the saved values. The intent it starts carries the
		// login data the tabs are built from.
		Intent data = shadowOf(start(BEIJING)).getNextStartedActivity();
		tabs = Robolectric.buildActivity(MainTabActivity.class, data).setup().get();
		return tabs;
	}

	/** The screen of the tab its radio button selects. */
	private <T extends Activity> T tabScreen(int radio, Class<T> cls) {
		// The radio click must come first, because tab() reads the intent of the tab that is
		// selected at that moment.
		click(tabs, radio);
		T screen = Robolectric.buildActivity(cls, tab(tabs.getTabHost())).setup().get();
		idle();
		return screen;
	}

	/** The row view of adapter position `position` (the list may have scrolled). */
	private static View row(ListView list, int position) {
		// A ListView has children only for visible rows, so the child index is the adapter
		// position minus the first visible one. For example, position 5 with first visible 3 gives
		// child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void clickRow(ListView list, int position) {
		// The item click gets the row view, position and id that the list itself would pass.
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** The text of a view of row `position` of a list. */
	private static String text(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/** A screen that was started for a result, built, with its result handed back to `from`. */
	private static <T extends Activity> T forResult(Activity from, Class<T> cls) {
		// The started intent is peeked so it stays queued for follow. It is saved in the new
		// screen's own intent under _request, so returnResult can answer against the original
		// request.
		Intent next = shadowOf(from).peekNextStartedActivity();
		T screen = follow(from, cls);
		idle();
		screen.getIntent().putExtra("_request", next);
		return screen;
	}

	private static void returnResult(Activity screen, Activity to) {
		Intent request = screen.getIntent().getParcelableExtra("_request");
		// The code and data the child set with setResult go back to the parent under the stored
		// request, which Robolectric matches to the pending request code.
		shadowOf(to).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
	}

	/** 叫外卖: home row 3, merchant `row` of the list, its info page, "选择该商户", its menu. */
	private MainHomeActivityBak pickMerchant(int row) {
		click(tabs, R.id.radio_button0);
		MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, tab(tabs.getTabHost())).setup().get();
		idle();
		// tabLayout_3 starts the merchant list for a result.
		home.findViewById(R.id.tabLayout_3).performClick();
		ChangeBusinessActivity list = forResult(home, ChangeBusinessActivity.class);
		clickRow((ListView) list.findViewById(R.id.common_listview), row);
		BusinessInfoActivity info = forResult(list, BusinessInfoActivity.class);
		choose(info);
		// Results are handed back child-first, so the info page answers the list and the finished
		// list then answers home.
		returnResult(info, list);
		assertTrue(list.isFinishing());
		returnResult(list, home);
		// Home opens the menu only after it has received the list's result.
		MainHomeActivityBak menu = follow(home, MainHomeActivityBak.class);
		idle();
		return menu;
	}

	private static void choose(BusinessInfoActivity info) {
		LinearLayout layout = (LinearLayout) info.findViewById(R.id.layout);
		// The last child of the info layout is the button that picks the merchant. It must set
		// result code 1 and finish.
		layout.getChildAt(layout.getChildCount() - 1).performClick();
		assertEquals(1, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());
	}

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	/** Taps a menu row's "+" n times. */
	private static void plus(MainHomeActivityBak menu, int row, int n) {
		for (int i = 0; i < n; i++) {
			// getChildAt takes a visible child index, not an adapter position, so this only works
			// while the menu is not scrolled.
			list(menu).getChildAt(row).findViewById(R.id.jia).performClick();
		}
	}

	private static void category(MainHomeActivityBak menu, int index) {
		((ViewGroup) menu.findViewById(R.id.tabLayout)).getChildAt(index).performClick();
		idle();
	}

	private static void dialogRow(int listId, int position) {
		// Only the latest dialog is searched, so the list must belong to the dialog opened last.
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(listId);
		clickRow(rows, position);
	}

	/** The menu of 老北京炸酱面 with 炸酱面 ×2 and 拍黄瓜 ×1 put into the cart; then the cart tab. */
	private MainCartActivity cartOfTwoDishes() throws InterruptedException {
		// The first merchant's menu, first category row 0 (2 × 25 = 50) and second category row 0
		// (1 × 8.5), gives a cart of 3 items totalling 58.5.
		login("zhangsan", "123456");
		MainHomeActivityBak menu = pickMerchant(0);
		plus(menu, 0, 2);
		// Tapping the cart button after each category moves the chosen counts into
		// CommonActivity.cartList.
		click(menu, R.id.cartImage);
		category(menu, 1);
		plus(menu, 0, 1);
		click(menu, R.id.cartImage);
		return tabScreen(R.id.radio_button1, MainCartActivity.class);
	}

	@Test
	public void pickingAMerchantShowsItsInfoAndOpensItsMenu() throws Exception {
		login("zhangsan", "123456");
		MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, tab(tabs.getTabHost())).setup().get();
		home.findViewById(R.id.tabLayout_3).performClick();
		ChangeBusinessActivity merchants = forResult(home, ChangeBusinessActivity.class);
		ListView rows = (ListView) merchants.findViewById(R.id.common_listview);
		// The home city has three merchants. Row 1 is the merchant with id 12 that is checked
		// below.
		assertEquals(3, rows.getCount());
		assertEquals("东来顺涮肉", text(rows, 1, R.id.menuName));
		assertEquals("人均:80", text(rows, 1, R.id.price));
		// The distance text ends in km, so only its unit is checked, since the number depends on
		// the user's position.
		assertTrue(text(rows, 1, R.id.address).endsWith("km"));

		clickRow(rows, 1);
		BusinessInfoActivity info = forResult(merchants, BusinessInfoActivity.class);
		assertEquals("东来顺涮肉", text(info, R.id.title_name));
		assertEquals("北京市东城区王府井大街12号", text(info, R.id.businessAddress));
		choose(info);
		// The chosen merchant's id goes back in the bussId extra.
		assertEquals("12", shadowOf(info).getResultIntent().getStringExtra("bussId"));
		returnResult(info, merchants);
		returnResult(merchants, home);

		MainHomeActivityBak menu = follow(home, MainHomeActivityBak.class);
		idle();
		assertEquals("东来顺涮肉", text(menu, R.id.title_name));
		assertEquals("手切鲜羊肉", text(list(menu), 0, R.id.menuName));
		// Opening the menu also saves the merchant as selectedbussId in the user preferences.
		assertEquals("12", user().getString("selectedbussId", ""));
	}

	@Test
	public void merchantInfoDialsShowsTheMapAndTheRatingsWithTheirOrders() throws Exception {
		login("zhangsan", "123456");
		pickMerchant(0);
		MainBusinessInfoActivity info = tabScreen(R.id.radio_button3, MainBusinessInfoActivity.class);
		assertEquals("老北京炸酱面", text(info, R.id.businessName));
		assertEquals("10:00-21:00", text(info, R.id.txt_date));
		assertEquals("25元", text(info, R.id.consumption));
		assertEquals("老北京风味的炸酱面和小菜", text(info, R.id.brief_intro));
		ListView phones = list(info);
		// The merchant has two phones, and each row is numbered from 1.
		assertEquals(2, phones.getCount());
		assertEquals("2:", text(phones, 1, R.id.txt_tel_index));
		clickRow(phones, 1);
		// Clicking a phone opens the dialer without placing a call.
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13801100011", dial.getDataString());

		click(info, R.id.tomap);
		BaiDuMapActivity map = follow(info, BaiDuMapActivity.class);
		// the user's position and the merchant's marker
		assertEquals(2, ((MapView) map.findViewById(R.id.mapView)).getOverlays().size());
		// a merchant that has no place yet: the user's position only
		Intent noPlace = new Intent().putExtra("flag", 2).putExtra("bean", new BusinessInfoResBean());
		map = Robolectric.buildActivity(BaiDuMapActivity.class, noPlace).setup().get();
		assertEquals(1, ((MapView) map.findViewById(R.id.mapView)).getOverlays().size());

		click(info, R.id.btnRight);
		BusinessScoreActivity scores = follow(info, BusinessScoreActivity.class);
		idle();
		// Each rating level shows how many orders got it.
		assertEquals("非常好（1次）", text(scores, R.id.best));
		assertEquals("好（1次）", text(scores, R.id.good));
		assertEquals("一般（1次）", text(scores, R.id.nomal));
		ListView rated = list(scores);
		assertEquals(3, rated.getCount());
		// Row 0 is order 1004, with 2 items for 37.0.
		assertEquals("1004", text(rated, 0, R.id.orderId));
		assertEquals("一般", text(rated, 0, R.id.score));
		assertEquals("2份/37.0元", text(rated, 0, R.id.total));
		clickRow(rated, 0);
		BillDetialActivity order = follow(scores, BillDetialActivity.class);
		assertEquals("订单号:1004", text(order, R.id.orderId));
		// Child 0 of the detail list is not a dish, so the first dish line is child 1.
		assertEquals("芥末墩 1份 12元/份", ((TextView) list(order).getChildAt(1)).getText().toString());
	}

	@Test
	public void theMenuGoesByCategoryIntoTheCartAndChangesCityAndMerchant() throws Exception {
		login("zhangsan", "123456");
		MainHomeActivityBak menu = pickMerchant(0);
		ViewGroup categories = (ViewGroup) menu.findViewById(R.id.tabLayout);
		assertEquals(2, categories.getChildCount());
		assertEquals("小菜", ((TextView) categories.getChildAt(1)).getText().toString());
		// The merchant's delivery note is saved to the preferences when the menu loads.
		assertEquals("满30元免费送餐", user().getString("note", ""));
		category(menu, 1);
		assertEquals("拍黄瓜", text(list(menu), 0, R.id.menuName));
		plus(menu, 1, 3);
		assertEquals("3", text(list(menu), 1, R.id.number));
		// a dish's cart icon flies to the cart button, which stays there to be tapped
		list(menu).getChildAt(1).findViewById(R.id.add_to_cart).performClick();
		// The add-to-cart icon is animated, so the looper is run for a second of simulated time to
		// finish the animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.cartImage).getVisibility());
		click(menu, R.id.cartImage);
		// Only the row that was added, 3 of the second small dish, reaches the cart. Its row count
		// then goes back to 0.
		assertEquals(1, CommonActivity.cartList.size());
		assertEquals("芥末墩", CommonActivity.cartList.get(0).getMenuName());
		assertEquals("3", CommonActivity.cartList.get(0).getNumber());
		assertEquals("0", text(list(menu), 1, R.id.number));

		// city: the first Shanghai merchant's menu
		click(menu, R.id.btnRight);
		// City row 1 switches to Shanghai and loads the first merchant there.
		dialogRow(R.id.city_list, 1);
		assertEquals("上海", text(menu, R.id.btnRight));
		assertEquals("南翔小笼", text(menu, R.id.title_name));
		assertEquals("鲜肉小笼", text(list(menu), 0, R.id.menuName));

		// merchant: the title's list of the city's merchants, then the chosen one's info page
		click(menu, R.id.title_name);
		// The title opens a dialog listing the city's merchants. Row 1 opens that merchant's info
		// page for a result.
		dialogRow(R.id.business_list, 1);
		BusinessInfoActivity info = forResult(menu, BusinessInfoActivity.class);
		assertEquals("海派糕团点心", text(info, R.id.brief_intro));
		choose(info);
		returnResult(info, menu);
		// Choosing on the info page and returning its result to the menu switches the menu to that
		// merchant.
		assertEquals("沈大成点心", text(menu, R.id.title_name));
		assertEquals("双酿团", text(list(menu), 0, R.id.menuName));
	}

	@Test
	public void theMapOfTheMerchantsOpensOneAndPicksIt() throws Exception {
		login("zhangsan", "123456");
		MainHomeActivityBak menu = pickMerchant(0);
		click(menu, R.id.title_name);
		// The merchant dialog's map button opens the map for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.goToMap).performClick();
		BaiDuMapActivity map = forResult(menu, BaiDuMapActivity.class);
		MapView view = (MapView) map.findViewById(R.id.mapView);
		// the merchants' markers, the user's position, and a label for each merchant, nearest first
		assertEquals(2, view.getOverlays().size());
		// Merchant labels are added as children of the map view after its first two. Child 2 is
		// the label of the nearest merchant.
		TextView label = (TextView) view.getChildAt(2);
		assertEquals("庆丰包子铺", label.getText().toString());
		label.performClick();
		BusinessInfoActivity info = forResult(map, BusinessInfoActivity.class);
		choose(info);
		returnResult(info, map);
		// The result goes from the info page to the map, then from the map to the menu, so the
		// menu loads the picked merchant.
		returnResult(map, menu);
		assertEquals("庆丰包子铺", text(menu, R.id.title_name));
		assertEquals("猪肉大葱包", text(list(menu), 0, R.id.menuName));
	}

	@Test
	public void theCartSubmitsAnOrderWithItsDeliveryAndEmpties() throws Exception {
		MainCartActivity cart = cartOfTwoDishes();
		ListView rows = list(cart);
		assertEquals(2, rows.getCount());
		// 2 × 25 + 1 × 8.5 gives 3 items and 58.5.
		assertEquals("3", text(cart, R.id.totalNumber));
		assertEquals("58.5", text(cart, R.id.totalMoney));
		assertEquals("满30元免费送餐", text(cart, R.id.str_notes));
		rows.getChildAt(1).findViewById(R.id.jia).performClick();
		// One more of the 8.5 dish gives 50 + 2 × 8.5 = 67.0.
		assertEquals("67.0", text(cart, R.id.totalMoney));
		rows.getChildAt(1).findViewById(R.id.delete).performClick();
		idle();
		assertEquals(1, rows.getCount());
		assertEquals("2", text(cart, R.id.totalNumber));
		// Deleting that row leaves only 2 × 25 = 50.0 and 2 items.
		assertEquals("50.0", text(cart, R.id.totalMoney));

		click(cart, R.id.submit);
		SumbitOrderActivity delivery = forResult(cart, SumbitOrderActivity.class);
		// The delivery form is prefilled with the user's phone and name, and with the cart total.
		assertEquals("13800000001", text(delivery, R.id.telephone));
		assertEquals("张三", text(delivery, R.id.order_user11));
		assertEquals("50.0", text(delivery, R.id.totalMoney));
		click(delivery, R.id.sumb_orderButton);
		// This button opens a dialog of the user's saved addresses. Row 0 fills the address field.
		dialogRow(R.id.select_contactList, 0);
		assertEquals("北京市东城区东长安街1号", text(delivery, R.id.address));
		type(delivery, R.id.note, "不要香菜");
		// Turning on booked delivery first lets the time field open a time picker.
		click(delivery, R.id.time_push);
		click(delivery, R.id.time_push_value);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(12, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String booked = text(delivery, R.id.time_push_value);
		// The booked time is a date followed by the chosen 12:30. The date part depends on the
		// run, so only its shape is checked.
		assertTrue(booked, booked.matches("\\d{4}-\\d\\d-\\d\\d 12:30"));
		click(delivery, R.id.dialog_btn1);
		// dialog_btn1 submits the order, and the result sent back to the cart shows the success
		// dialog.
		returnResult(delivery, cart);

		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(text(done.getWindow().getDecorView(), R.id.message_detail).startsWith("订单提交成功"));
		done.findViewById(R.id.dialog_btn2).performClick();
		// Confirming the success dialog empties the static cart and resets the cart totals.
		assertTrue(CommonActivity.cartList.isEmpty());
		assertEquals("0", text(cart, R.id.totalNumber));

		// the new order heads my orders, with the delivery given
		MainOrderActivity orders = tabScreen(R.id.radio_button2, MainOrderActivity.class);
		ListView ordered = list(orders);
		// The two earlier orders plus the new one make three orders.
		assertEquals(3, ordered.getAdapter().getCount() - 3);
		// The first order row comes after the header views. It is the new order, with the server's
		// next id.
		clickRow(ordered, ordered.getHeaderViewsCount());
		BillDetialActivity detail = follow(orders, BillDetialActivity.class);
		assertEquals("订单号:2001", text(detail, R.id.orderId));
		assertEquals("送餐时间:" + booked, text(detail, R.id.time));
		assertEquals("备注:不要香菜", text(detail, R.id.note));
		assertEquals("2份/50.0元", text(detail, R.id.total));
	}

	@Test
	public void myOrdersRefreshLoadMoreAndOpenTheirDetail() throws Exception {
		login("zhangsan", "123456");
		MainOrderActivity orders = tabScreen(R.id.radio_button2, MainOrderActivity.class);
		ListView rows = list(orders);
		int first = rows.getHeaderViewsCount();
		// Header and footer views are left out of the count, leaving exactly the two past orders.
		assertEquals(2, rows.getAdapter().getCount() - first - rows.getFooterViewsCount());
		assertEquals("1002", text(rows, first, R.id.order_name));
		assertEquals("1001", text(rows, first + 1, R.id.order_name));

		click(orders, R.id.btnRight); // 刷新
		// A refresh stores its time under order_refresh_time.
		assertTrue(user().getString("order_refresh_time", "").length() > 0);
		// The last child is the load-more footer, and its first child is the clickable label.
		TextView more = (TextView) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0);
		more.performClick();
		idle();
		// The user has only two orders, so loading more adds nothing: the label and the first row
		// stay the same.
		assertEquals("查看更多", more.getText().toString());
		assertEquals("1002", text(rows, first, R.id.order_name));

		clickRow(rows, first);
		BillDetialActivity detail = follow(orders, BillDetialActivity.class);
		assertEquals("订单详情", text(detail, R.id.title_name));
		assertEquals("东来顺涮肉", text(detail, R.id.businessName));
		assertEquals("送餐时间:2026-03-05 19:00", text(detail, R.id.time));
		assertEquals("5份/84.0元", text(detail, R.id.total));
		assertEquals(2, list(detail).getCount());
		assertEquals("芝麻烧饼 4份 4元/份", ((TextView) list(detail).getChildAt(1)).getText().toString());
	}

	@Test
	public void myBillsShowTotalsTheirDetailAndAreDeletedByALongPress() throws Exception {
		login("zhangsan", "123456");
		MainOrderActivity orders = tabScreen(R.id.radio_button2, MainOrderActivity.class);
		click(orders, R.id.bills);
		MainBillActivity bills = follow(orders, MainBillActivity.class);
		idle();
		// 58.5 + 84.0 gives 142.5, and 3 + 5 gives 8 items.
		assertEquals("8份/142.5元", text(bills, R.id.allMoney11));
		ListView rows = list(bills);
		assertEquals(3, rows.getCount()); // the header row and two bills
		assertEquals("1002", text(rows, 1, R.id.id));
		assertEquals("2026-03-05", text(rows, 1, R.id.date));
		assertEquals("84.0", text(rows, 1, R.id.money));

		// Row 2 is the older bill, 1001.
		clickRow(rows, 2);
		BillDetialActivity detail = follow(bills, BillDetialActivity.class);
		assertEquals("账单详情", text(detail, R.id.title_name));
		assertEquals("订单号:1001", text(detail, R.id.orderId));
		assertEquals("备注:多放黄瓜丝", text(detail, R.id.note));

		// A long press on row 1, bill 1002, opens the delete dialog.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.delect_order).performClick();
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows.getCount());
		assertEquals("1001", text(rows, 1, R.id.id));
		// Only bill 1001 remains: 3 items for 58.5.
		assertEquals("3份/58.5元", text(bills, R.id.allMoney11));
		// the order itself stays in my orders
		click(orders, R.id.btnRight);
		assertEquals("1002", text(list(orders), list(orders).getHeaderViewsCount(), R.id.order_name));
	}

	@Test
	public void quantitiesStayWithinTheirBounds() throws Exception {
		login("zhangsan", "123456");
		MainHomeActivityBak menu = pickMerchant(0);
		View row = list(menu).getChildAt(0);
		// In the menu the quantity never goes below 0.
		row.findViewById(R.id.jian).performClick();
		assertEquals("0", text(row, R.id.number));
		((EditText) row.findViewById(R.id.number)).setText("");
		row.findViewById(R.id.jia).performClick();
		// An empty field counts as 0, so plus gives 1.
		assertEquals("1", text(row, R.id.number));
		((EditText) row.findViewById(R.id.number)).setText("99");
		row.findViewById(R.id.jia).performClick();
		// 99 is the upper limit, so plus leaves 99.
		assertEquals("99", text(row, R.id.number));
		((EditText) row.findViewById(R.id.number)).setText("1");
		// a typed quantity stays when another category is looked at
		category(menu, 1);
		category(menu, 0);
		// The typed 1 was kept across the category switch, so it is what the cart button adds.
		assertEquals("1", text(list(menu), 0, R.id.number));
		click(menu, R.id.cartImage);

		MainCartActivity cart = tabScreen(R.id.radio_button1, MainCartActivity.class);
		View item = list(cart).getChildAt(0);
		item.findViewById(R.id.jian).performClick();
		// In the cart the quantity never goes below 1.
		assertEquals("1", text(item, R.id.number));
		((EditText) item.findViewById(R.id.number)).setText("");
		item.findViewById(R.id.jia).performClick();
		assertEquals("1", text(item, R.id.number));
		((EditText) item.findViewById(R.id.number)).setText("99");
		item.findViewById(R.id.jia).performClick();
		assertEquals("99", text(item, R.id.number));

		// a typed quantity above 99 is refused by the server and the cart stays
		((EditText) item.findViewById(R.id.number)).setText("100");
		// 100 is typed straight into the field, so the local limits never see it.
		click(cart, R.id.submit);
		SumbitOrderActivity delivery = forResult(cart, SumbitOrderActivity.class);
		click(delivery, R.id.dialog_btn1);
		returnResult(delivery, cart);
		// The server refuses the order and the cart keeps its one dish.
		assertEquals("每道菜的份数须为1-99", ShadowToast.getTextOfLatestToast());
		assertEquals(1, CommonActivity.cartList.size());
	}

	@Test
	public void theOrderTotalsAreTheCartsAndAddUpInTheBills() throws Exception {
		MainCartActivity cart = cartOfTwoDishes();
		list(cart).getChildAt(1).findViewById(R.id.jia).performClick();
		list(cart).getChildAt(1).findViewById(R.id.jia).performClick();
		// 25 × 2 + 8.5 × 3
		assertEquals("5", text(cart, R.id.totalNumber));
		// 2 × 25 + 3 × 8.5 = 50 + 25.5 = 75.5, for 5 items.
		assertEquals("75.5", text(cart, R.id.totalMoney));
		click(cart, R.id.submit);
		SumbitOrderActivity delivery = forResult(cart, SumbitOrderActivity.class);
		assertEquals("5", text(delivery, R.id.totalNumber));
		// The delivery screen shows the same count and total it got from the cart.
		assertEquals("75.5", text(delivery, R.id.totalMoney));
		click(delivery, R.id.dialog_btn1);
		returnResult(delivery, cart);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();

		MainOrderActivity orders = tabScreen(R.id.radio_button2, MainOrderActivity.class);
		click(orders, R.id.bills);
		MainBillActivity bills = follow(orders, MainBillActivity.class);
		idle();
		// The newest bill is row 1, after the header row.
		assertEquals("75.5", text(list(bills), 1, R.id.money));
		// The earlier 8 items for 142.5, plus 5 items for 75.5, give 13 items for 218.0.
		assertEquals("13份/218.0元", text(bills, R.id.allMoney11));
	}

	@Test
	public void anOrderNeedsDishesOfOneMerchantAPhoneAndAnAddress() throws Exception {
		login("zhangsan", "123456");
		MainCartActivity cart = tabScreen(R.id.radio_button1, MainCartActivity.class);
		click(cart, R.id.submit);
		// An empty cart is refused with a toast and opens nothing.
		assertEquals("您的订单为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());

		// dishes of another merchant replace the cart only once the user agrees
		MainHomeActivityBak menu = pickMerchant(0);
		plus(menu, 0, 1);
		click(menu, R.id.cartImage);
		// Adding the first dish of a second merchant while the cart holds the first merchant's
		// dish makes the menu ask before clearing.
		menu = pickMerchant(1);
		plus(menu, 0, 2);
		click(menu, R.id.cartImage);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您已重新选择商户，是否清空订单列表", text(ask.getWindow().getDecorView(), R.id.message_detail));
		// Agreeing clears the cart, so it holds only the new dish, and currentBussId becomes that
		// merchant's id.
		ask.findViewById(R.id.dialog_btn2).performClick();
		idle();
		assertEquals(1, CommonActivity.cartList.size());
		assertEquals("手切鲜羊肉", CommonActivity.cartList.get(0).getMenuName());
		assertEquals("12", CommonActivity.currentBussId);

		cart = tabScreen(R.id.radio_button1, MainCartActivity.class);
		click(cart, R.id.submit);
		SumbitOrderActivity delivery = forResult(cart, SumbitOrderActivity.class);
		// A blank phone makes the form incomplete, so it is refused and the screen stays open.
		type(delivery, R.id.telephone, " ");
		click(delivery, R.id.dialog_btn1);
		assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
		assertFalse(delivery.isFinishing());
	}

	@Test
	public void eachUserSeesOnlyTheirOwnOrdersAndBills() throws Exception {
		login("lisi", "654321");
		MainOrderActivity orders = tabScreen(R.id.radio_button2, MainOrderActivity.class);
		ListView rows = list(orders);
		int first = rows.getHeaderViewsCount();
		// The second user has three orders, with none of the first user's.
		assertEquals(3, rows.getAdapter().getCount() - first - rows.getFooterViewsCount());
		for (int i = 0; i < 3; i++) {
			// These are string comparisons. They hold here because all the order ids have the same
			// number of digits.
			assertTrue(text(rows, first + i, R.id.order_name).compareTo("1003") >= 0);
		}
		click(orders, R.id.bills);
		MainBillActivity bills = follow(orders, MainBillActivity.class);
		idle();
		// The second user's own bills give 5 items for 119.0.
		assertEquals("5份/119.0元", text(bills, R.id.allMoney11));
	}

	@Test
	public void withoutABrandTheMenuAsksForAMerchantAndChoosesIt() throws Exception {
		login("zhangsan", "123456");
		LoginResBean data = (LoginResBean) tabs.getIntent().getSerializableExtra("ResponseData");
		// Removing the brand id from the login data means the menu has no merchant to load.
		data.setBrandId(null);
		ActivityController<MainHomeActivityBak> c = Robolectric.buildActivity(MainHomeActivityBak.class,
				new Intent().putExtra("business", data));
		MainHomeActivityBak menu = c.setup().get();
		idle();
		// With no brand, the menu opens the merchant list dialog at once. Row 2 is the merchant
		// with id 13, which is then saved and loaded.
		dialogRow(R.id.business_list, 2);
		assertEquals("13", user().getString("selectedbussId", ""));
		assertEquals("庆丰包子铺", text(menu, R.id.title_name));
		assertEquals("猪肉大葱包", text(list(menu), 0, R.id.menuName));
	}
}
