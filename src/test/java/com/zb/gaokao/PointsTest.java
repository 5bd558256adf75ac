/*
 * Robolectric tests for the account screens reached from the mine tab: bills, points rules,
 * recharge, friends and invitations, same-score classmates, the area wheel, the text editor and
 * the older discover fragment. Each test first writes a logged-in user into preferences, then
 * builds or clicks its way to a screen. It reads results through the local helpers: rows() unwraps
 * the list adapter and flattens each row's text with texts(). The assertions compare that text
 * with the user's seeded data. Other helpers such as idle, follow, text, prefs and openOffline are
 * inherited from BackendTest.
 */
package com.zb.gaokao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zb.gaokao.activity.BillSelectActivity_055;
import com.zb.gaokao.activity.CountDownActivity_015;
import com.zb.gaokao.activity.EditStrActivity;
import com.zb.gaokao.activity.FriendActivity_023;
import com.zb.gaokao.activity.GKInformationActivity_042;
import com.zb.gaokao.activity.IntegrationRuleActivity_054;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.PriceRuleActivity_056;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SameScoreFriendActivity_040;
import com.zb.gaokao.activity.SchoolIdentifyActivity_016;
import com.zb.gaokao.activity.SelectAreaActivity_058;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.fragment.MainFindFragment_12;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.EditStrTransBean;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Bills, points rules, recharge, friends and the invitation, same-score classmates, the
 * area wheel, the text editor and the older discover tab. User 1001 keeps its seeded points and
 * bills; the invitation, which changes points, is made by user 1002.
 */
public class PointsTest extends BackendTest {

	/**
	 * commit() writes synchronously, so activities built right after see the user. The area id "9"
	 * and province are fixed whatever the caller passes. For user 1002 the score and kemu are
	 * stored as empty strings.
	 */
	private static void login(String userId, String phone, String score, String kemu) {
		prefs().edit().putString("user_id", userId).putString("username", phone).putString("score", score)
				.putString("kemu_type", kemu).putString("gx_areadata_id", "9").putString("provinceName", "山东")
				.putString("create_time", "2025-03-01 09:30:00").putInt("login_type", 1).commit();
	}

	/** 启动应用,进入我的 */
	private static MainActivity_005 mine() {
		// setup() drives create, start and resume. idle() then runs the queued work before the
		// mine radio button is clicked, and the second idle lets the mine tab finish loading.
		MainActivity_005 main = Robolectric.buildActivity(MainActivity_005.class).setup().get();
		idle();
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		return main;
	}

	/** 点 from 的 viewId,建起它打开的 cls 界面 */
	private static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
		// The click must be followed by idle() before follow() looks for the started screen, or
		// the click's queued work has not run yet.
		from.findViewById(viewId).performClick();
		idle();
		return follow(from, cls);
	}

	/** 视图里所有文字,以空格相连 */
	private static String texts(View v) {
		// Any TextView subclass, including EditText and Button, stops the recursion with its own
		// text. A view that is neither a TextView nor a ViewGroup yields the empty string.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		List<String> parts = new ArrayList<>();
		// The instanceof test sits in the loop condition, so a plain View skips the loop and join
		// returns "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// Empty children are dropped so no double spaces appear. Children "刘洋", an empty label
			// and "北京" give "刘洋 北京".
			if (!t.isEmpty()) {
				parts.add(t);
			}
		}
		return String.join(" ", parts);
	}

	/** 列表各行的文字(不含 XListView 的头尾) */
	private static List<String> rows(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// A ListView with header or footer views wraps its adapter, so unwrapping makes index 0
		// the first data row rather than the pull-to-refresh header.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<String> rows = new ArrayList<>();
		// A null adapter gives an empty list. Passing a null convertView makes the adapter build a
		// fresh row, so the list need not be laid out.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	/** 账单的积分页签 */
	private static void pointsTab(BillSelectActivity_055 bills) {
		((View) bills.findViewById(R.id.rightLine).getParent()).performClick();
		// The click above goes to the parent of the rightLine indicator, which is the clickable
		// points tab. Idling lets that tab's reload finish before the list is read.
		idle();
	}

	@Test
	public void billsShowTheBalanceAndEachTab() {
		login("1001", "13800138000", "612", "2");
		BillSelectActivity_055 bills = open(mine(), R.id.tv_check_bill, BillSelectActivity_055.class);
		assertEquals("账户余额：35.50元", text(bills, R.id.tv_rest_count));
		assertEquals(asList("购买志愿报告  -4.50元", "充值  +20.00元"), rows(bills, R.id.lv_bill_content));
		// opened offline, a pull loads the first page
		BillSelectActivity_055 offline = openOffline(BillSelectActivity_055.class, bills.getIntent());
		// onRefresh() is called directly in place of a pull gesture. The offline screen's
		// refreshed first page must equal the online one.
		offline.onRefresh();
		idle();
		assertEquals(rows(bills, R.id.lv_bill_content), rows(offline, R.id.lv_bill_content));
		pointsTab(bills);
		assertEquals("当前积分：120分", text(bills, R.id.tv_rest_count));
		// The first points page holds three entries, two of them the same invite reward.
		assertEquals(asList("邀请好友  +10分", "完成兴趣测试  +5分", "邀请好友  +10分"), rows(bills, R.id.lv_bill_content));
	}

	@Test
	public void billTabsKeepTheirTypeAcrossPages() {
		login("1001", "13800138000", "612", "2");
		BillSelectActivity_055 bills = Robolectric.buildActivity(BillSelectActivity_055.class).setup().get();
		idle();
		// The money bill has four entries in total, so the extra loads past the end must add
		// nothing.
		for (int i = 0; i < 3; i++) {
			bills.onLoadMore();
			idle();
		}
		assertEquals(asList("购买志愿报告  -4.50元", "充值  +20.00元", "开通VIP会员  -30.00元", "充值  +50.00元"),
				rows(bills, R.id.lv_bill_content));
		pointsTab(bills);
		for (int i = 0; i < 3; i++) {
			bills.onLoadMore();
			idle();
		}
		// 下拉刷新: 没有更新的账单
		bills.onRefresh();
		idle();
		assertEquals(asList("邀请好友  +10分", "完成兴趣测试  +5分", "邀请好友  +10分", "邀请好友  +10分", "查看录取概率  -20分",
				"完成兴趣测试  +5分", "注册赠送  +100分"), rows(bills, R.id.lv_bill_content));
	}

	@Test
	public void pointsRulesOpenFromThePointsBill() {
		login("1001", "13800138000", "612", "2");
		BillSelectActivity_055 bills = open(mine(), R.id.tv_check_bill, BillSelectActivity_055.class);
		// On the money tab this button only shows a toast. After switching tabs the same id opens
		// the points rules, so the active tab decides the action.
		bills.findViewById(R.id.btn_charge).performClick();
		assertEquals("开发中，敬请期待", ShadowToast.getTextOfLatestToast());
		pointsTab(bills);
		IntegrationRuleActivity_054 rules = open(bills, R.id.btn_charge, IntegrationRuleActivity_054.class);
		assertEquals("我的积分:120分", text(rules, R.id.tv_my_integration));
		// The rules screen splits the entries into earned and consumed lists, each entry listed
		// once.
		assertEquals(asList("邀请好友  +10分", "完成兴趣测试  +5分"), rows(rules, R.id.lv_get_integration_list));
		assertEquals(asList("查看录取概率  -20分"), rows(rules, R.id.lv_consume_integration_list));
	}

	@Test
	public void chargeOpensThePriceListWithTheBalance() {
		login("1001", "13800138000", "612", "2");
		PriceRuleActivity_056 price = open(mine(), R.id.tv_charge_money, PriceRuleActivity_056.class);
		assertEquals("剩余余额   ：35.50元", text(price, R.id.tv_ss_yue));
		assertEquals("剩余积分   ：120分", text(price, R.id.tv_ss_jif));
		assertEquals(asList("VIP会员(一个月) 30元", "VIP会员(一年) 198元", "志愿评估报告 4.50元"),
				rows(price, R.id.lv_PriceRuleList));
		// The preset button fills the amount field.
		price.findViewById(R.id.btn_price_100).performClick();
		assertEquals("100", text(price, R.id.et_input_money));
	}

	@Test
	public void aPurchaseStaysUnpaid() {
		login("1001", "13800138000", "612", "2");
		// The controller is kept so the screen can later be paused and resumed.
		ActivityController<PriceRuleActivity_056> controller = Robolectric.buildActivity(PriceRuleActivity_056.class).setup();
		idle();
		PriceRuleActivity_056 price = controller.get();
		price.findViewById(R.id.btn_price_50).performClick();
		price.findViewById(R.id.btn_pay_wechat).performClick();
		assertEquals("微信充值50元", ShadowToast.getTextOfLatestToast());
		((EditText) price.findViewById(R.id.et_input_money)).setText("88");
		// The typed 88 replaces the earlier 50 preset, and the Alipay toast reports the typed
		// amount.
		price.findViewById(R.id.btn_pay_alipay).performClick();
		assertEquals("支付宝充值88元", ShadowToast.getTextOfLatestToast());
		// Resuming rereads the account: the balance shown, the cached "yue" preference and the
		// newest bill stay unchanged, so neither pay button credited anything.
		controller.pause().resume();
		idle();
		assertEquals("剩余余额   ：35.50元", text(price, R.id.tv_ss_yue));
		assertEquals("35.50", prefs().getString("yue", ""));
		BillSelectActivity_055 bills = Robolectric.buildActivity(BillSelectActivity_055.class).setup().get();
		idle();
		assertEquals("购买志愿报告  -4.50元", rows(bills, R.id.lv_bill_content).get(0));
	}

	@Test
	public void friendsListAndInvitation() {
		// User 1002 has no score or subject, and the invitation tests change only this user's
		// points.
		login("1002", "13900139000", "", "");
		FriendActivity_023 friends = open(mine(), R.id.btn_yqhy, FriendActivity_023.class);
		assertEquals(asList("刘洋 北京", "赵敏 浙江"), rows(friends, R.id.lv_friend_list));
		friends.findViewById(R.id.btn_invite_friend).performClick();
		idle();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// 选微信: 以系统分享发出含邀请码的邀请文字
		((ViewGroup) ((ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(0).performClick();
		// A system chooser intent carries the real ACTION_SEND intent in EXTRA_INTENT.
		Intent chooser = shadowOf(friends).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The invite text begins with the user's phone number in braces.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("{13900139000}（高考志愿填报邀请码码）"));
	}

	@Test
	public void invitingEarnsTheInviteRulePointsAndABill() {
		login("1002", "13900139000", "", "");
		MainActivity_005 main = mine();
		BillSelectActivity_055 before = open(main, R.id.tv_check_bill, BillSelectActivity_055.class);
		pointsTab(before);
		// Stripping non-digits turns "当前积分：120分" into 120. The baseline is read at run time, so
		// the +10 check holds whatever 1002's balance was before.
		int points = Integer.parseInt(text(before, R.id.tv_rest_count).replaceAll("\\D", ""));
		FriendActivity_023 friends = open(main, R.id.btn_yqhy, FriendActivity_023.class);
		// Only the invite button is clicked, with no share choice, so that click alone must credit
		// the points.
		friends.findViewById(R.id.btn_invite_friend).performClick();
		idle();
		// Reopening from main builds a fresh bills screen that reloads from the backend.
		BillSelectActivity_055 after = open(main, R.id.tv_check_bill, BillSelectActivity_055.class);
		pointsTab(after);
		assertEquals("当前积分：" + (points + 10) + "分", text(after, R.id.tv_rest_count));
		// The newest bill is listed first.
		assertEquals("邀请好友  +10分", rows(after, R.id.lv_bill_content).get(0));
	}

	@Test
	public void sameScoreClassmatesOpenFromMine() {
		login("1001", "13800138000", "612", "2");
		SameScoreFriendActivity_040 same = open(mine(), R.id.lay_mysamescoreclass, SameScoreFriendActivity_040.class);
		// kemu "2" is shown as 理科 and the stored score 612 as 成绩.
		assertEquals("科目：理科", text(same, R.id.tv_kemu));
		assertEquals("成绩：612分", text(same, R.id.tv_score));
		// One extra page brings the list to six classmates.
		same.onLoadMore();
		idle();
		assertEquals(asList("吴昊 广东", "周婷 山东", "黄磊 河南", "杨帆 江苏", "陈静 山东", "张伟 山东"),
				rows(same, R.id.lv_content));
	}

	@Test
	public void selectAreaReturnsTheChosenProvince() {
		// No login is written, so the area picker must work without a user.
		ActivityController<SelectAreaActivity_058> controller = Robolectric.buildActivity(SelectAreaActivity_058.class).setup();
		idle();
		SelectAreaActivity_058 area = controller.get();
		((WheelView) area.findViewById(R.id.id_province)).setCurrentItem(8);
		assertEquals("山东", text(area, R.id.tv_province));
		area.findViewById(R.id.btn_right_click).performClick();
		// The chosen province comes back as a serialized DropListBaseResBean under the result code
		// AreaResultCode.
		assertEquals(SelectAreaActivity_058.AreaResultCode, shadowOf(area).getResultCode());
		DropListBaseResBean chosen = (DropListBaseResBean) shadowOf(area).getResultIntent()
				.getSerializableExtra("DropListBaseResBean");
		assertEquals("9", chosen.getId());
		assertTrue(area.isFinishing());
	}

	@Test
	public void editStrSavesTheText() {
		login("1001", "13800138000", "612", "2");
		EditStrTransBean bean = new EditStrTransBean();
		bean.setType("STR_TYPE_NAME");
		bean.setTitleName("姓名");
		bean.setStr("李明");
		// The bean travels as an intent extra under "EditStrTransBean", and the screen fills its
		// title and field from it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditStrActivity.class).putExtra("EditStrTransBean", bean);
		EditStrActivity edit = Robolectric.buildActivity(EditStrActivity.class, intent).setup().get();
		idle();
		assertEquals("姓名", text(edit, R.id.title_name));
		assertEquals("李明", text(edit, R.id.et_user_name));
		((EditText) edit.findViewById(R.id.et_user_name)).setText("李明明");
		edit.findViewById(R.id.btn_right_click).performClick();
		idle();
		assertEquals(EditStrActivity.RESULT_CODE, shadowOf(edit).getResultCode());
		// The edited text returns as a plain string under "EditStrTransBeanStr", not inside the
		// bean.
		assertEquals("李明明", shadowOf(edit).getResultIntent().getStringExtra("EditStrTransBeanStr"));
		assertTrue(edit.isFinishing());
	}

	@Test
	public void olderFindTabButtonsOpenTheirScreens() {
		login("1001", "13800138000", "612", "2");
		// A bare Activity hosts the fragment. commitNow() attaches it synchronously, so its
		// buttons can be found straight away.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new MainFindFragment_12()).commitNow();
		// Each pair is a button id and the screen it must start. Three buttons share
		// QuestionAnswerActivity_008 and two share UrlWebViewActivity, so only the target class is
		// checked.
		Object[][] buttons = { { R.id.btn_mntb, SimulateRegisterActivity_024.class },
				{ R.id.btn_gkzx, GKInformationActivity_042.class }, { R.id.btn_djs, CountDownActivity_015.class },
				{ R.id.btn_zxzx, QuestionAnswerActivity_008.class }, { R.id.btn_zxwd, QuestionAnswerActivity_008.class },
				{ R.id.btn_jzzq, QuestionAnswerActivity_008.class }, { R.id.btn_xqyx, MajorRecommendActivity_049.class },
				{ R.id.btn_gkcf, UrlWebViewActivity.class }, { R.id.btn_zjdx, SchoolIdentifyActivity_016.class },
				{ R.id.btn_tbsj, UrlWebViewActivity.class } };
		for (Object[] b : buttons) {
			host.findViewById((Integer) b[0]).performClick();
			// getNextStartedActivity() removes each started intent from the queue, so every click
			// is matched with its own intent.
			assertEquals(((Class<?>) b[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
