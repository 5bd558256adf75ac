/*
 * Drives MainActivity_005 under Robolectric against the server that `server` points at, one tab at
 * a time: the 志愿 countdown, score ring, carousel and news, the 资讯 category pages, the 查询 and 发现
 * buttons, the 我的 profile and the web-page entries. A test either writes the login preferences
 * with logIn() or stays logged out, then builds the main screen with main(), switches tabs by
 * clicking a radio button and reads the visible fragment through tab(). A screen that a click
 * starts is checked and built with open(). Lists are compared as comma-joined article ids through
 * listOf() and ids(). The preferences are shared state: several tests rewrite them part-way and
 * then pause and resume the controller so the tab reads them again.
 */
package com.zb.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.zb.gaokao.activity.AddPasswordActivity;
import com.zb.gaokao.activity.AdmitPlanCheckActivity_020;
import com.zb.gaokao.activity.AppendInfoActivity;
import com.zb.gaokao.activity.CountDownActivity_015;
import com.zb.gaokao.activity.GKInformationActivity_042;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MajorSelectActivity_012;
import com.zb.gaokao.activity.MyInterestCollageMajorActivity_051;
import com.zb.gaokao.activity.MyScoreActivity_003;
import com.zb.gaokao.activity.ProvinceLineSelectActivity_017;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SchoolIdentifyActivity_016;
import com.zb.gaokao.activity.SchoolRankingActivity_048;
import com.zb.gaokao.activity.SchoolScroeLineSelectActivity_018;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.TextWebViewActivity;
import com.zb.gaokao.activity.UnScoreChooseStu_052;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.adapter.ArticleInformationListAdapter;
import com.zb.gaokao.appwidget.CircleProgress;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.LoginTransInfo;
import com.zb.gaokao.model.ScoreChooseSchTransBean;
import com.zb.gaokao.model.WebViewBean;
import com.zb.gaokao.service.ReqService;
import com.zb.gaokao.util.Util;

import java.util.List;

import org.belnevio.ordermeal.utils.DateUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the five main tabs do themselves, from MainActivity_005 against the backend stand-in. */
public class MainTabsTest extends BackendTest {

	// ---- 志愿 ----

	@Test
	public void volunteerTabShowsCountdownScoreRingAndCarousel() {
		// The preferences are written before the activity is built, so the tab shows user 1001's
		// 科类 and score on its first setup.
		logIn();
		View tab = tab(main().get());
		// The expectation is computed the same way the countdown is, as the integer part of
		// DateUtil.getGKDays(), so it holds on any day.
		assertEquals(String.valueOf((int) DateUtil.getGKDays()), text(tab, R.id.s_tv_time));
		assertEquals("理科", text(tab, R.id.tv_kemu));
		assertEquals("612", text(tab, R.id.tv_score));
		CircleProgress ring = (CircleProgress) tab.findViewById(R.id.rp_score_progress);
		assertEquals(View.VISIBLE, ring.getVisibility());
		// 33 is consistent with the third group's share of the counts 2, 2 and 2: 2 × 100 / 6 =
		// 33.3, cut to a whole number.
		assertEquals(33, ring.getThirdPersent());
		// 山东 has two carousel items
		assertEquals(2, ((ViewGroup) tab.findViewById(R.id.ad_view)).getChildCount());
		// With carousel items present, the iv_default placeholder stays hidden.
		assertEquals(View.GONE, tab.findViewById(R.id.iv_default).getVisibility());
	}

	/** 山东 理科: 1001 with 612 has 2 schools in each group; 1002 with 650 has 2, 1, 3 (GaokaoPlanApi's rule) */
	@Test
	public void volunteerRingShowsEachUsersOwnCounts() {
		// The counts come from the server for the user_id and score in the preferences, so
		// changing those two keys changes the groups.
		logIn();
		View tab = tab(main().get());
		assertEquals("2 2 2", counts(tab));
		// A freshly built MainActivity_005 picks up the new user; tab() is called again because
		// the new activity has its own fragment.
		prefs().edit().putString("user_id", "1002").putString("score", "650").commit();
		tab = tab(main().get());
		assertEquals("2 1 3", counts(tab));
		// 50 is the third count's share of 2 + 1 + 3 = 6 schools: 3 × 100 / 6.
		assertEquals(50, ((CircleProgress) tab.findViewById(R.id.rp_score_progress)).getThirdPersent());
	}

	/**
	 * No logIn() here, so the carousel first shows the three items for the province the logged-out
	 * preferences hold.
	 */
	@Test
	public void switchingProvinceReloadsCarouselAndAnEmptyOneShowsThePlaceholder() {
		MainActivity_005 main = main().get();
		View tab = tab(main);
		// The same carousel view is kept across province changes, so its child count can be read
		// again after each choice.
		ViewGroup carousel = (ViewGroup) tab.findViewById(R.id.ad_view);
		assertEquals(3, carousel.getChildCount());
		// chooseProvince() opens the dialog from btn_right_click and clicks the grid cell whose
		// name matches.
		chooseProvince(tab, "天津");
		assertEquals("天津", text(tab, R.id.btnRight));
		// The choice is stored as gx_areadata_id "3", and the button text becomes the province
		// name.
		assertEquals("3", prefs().getString("gx_areadata_id", ""));
		// 天津 has no carousel items, so the carousel empties in place and the placeholder becomes
		// visible.
		assertEquals(0, carousel.getChildCount());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_default).getVisibility());
		// Choosing again refills the carousel, here with two items, and hides the placeholder
		// again.
		chooseProvince(tab, "北京");
		assertEquals(2, carousel.getChildCount());
		assertEquals(View.GONE, tab.findViewById(R.id.iv_default).getVisibility());
	}

	/** fstate "0": newest page; "2" with the last id: the next older page; "1" with the first id: what is newer. */
	@Test
	public void volunteerNewsPagesOlderAndNewerByFid() {
		// The news list sits inside the PullToRefreshView, which receives the drags; the list
		// itself is only read.
		View tab = tab(main().get());
		ListView news = (ListView) tab.findViewById(R.id.lv_dongtai_content);
		View pull = tab.findViewById(R.id.main_pull_refresh_view);
		// The first page is the five newest rows, newest first.
		assertEquals("25,23,21,19,17", ids(news));
		// pullUp() asks for the page older than the last id, 17, which brings 15 down to 7.
		pullUp(pull);
		assertEquals("25,23,21,19,17,15,13,11,9,7", ids(news));
		pullUp(pull);
		pullUp(pull);
		// After the second pull adds 5, 3 and 1, the third adds no row, since nothing is older
		// than 1.
		assertEquals("25,23,21,19,17,15,13,11,9,7,5,3,1", ids(news));
		// a list loaded before 25 and 23 were out gets just those two, at the front
		listOf(news).subList(0, 2).clear();
		((ViewGroup) pull).getChildAt(1).scrollTo(0, 0);
		// The scrollTo(0, 0) above puts the inner view at its top, so this downward drag counts as
		// a refresh. With 21 as the first id, the rows newer than it are 25 and 23; they go in
		// front, and the list is whole again without repeats.
		drag(pull, 400);
		assertEquals("25,23,21,19,17,15,13,11,9,7,5,3,1", ids(news));
	}

	@Test
	public void newsArticleOpensInTextWebViewAndShares() {
		// ReqService stores the page URLs, including zixunxiangqing, which the share text below
		// ends with.
		storeConfig();
		MainActivity_005 main = main().get();
		ListView news = (ListView) tab(main).findViewById(R.id.lv_dongtai_content);
		// Position 0 is article 25: this list has no header row, unlike the 资讯 tab's list.
		shadowOf(news).performItemClick(0);
		idle();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The article travels as a serialized WebViewBean under the key "WebView".
		WebViewBean bean = (WebViewBean) open.getExtras().getSerializable("WebView");
		assertEquals("录取结果查询方式一览", bean.getTitle());
		// Robolectric records the started intent but does not launch it, so the page is built from
		// that intent here.
		TextWebViewActivity page = Robolectric.buildActivity(TextWebViewActivity.class, open).setup().get();
		assertEquals("录取结果查询方式一览", text(page.getWindow().getDecorView(), R.id.tv_wv_title));
		assertEquals("2025-04-26 08:30", text(page.getWindow().getDecorView(), R.id.tv_submit_time));
		// The body is checked in the data passed to loadDataWithBaseURL, not in a loaded URL.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.inc_webview)).getLastLoadDataWithBaseURL().data.contains("正文第一段"));

		page.findViewById(R.id.btn_share_click).performClick();
		// The share panel is the latest PopupWindow; the first child of its first child is the
		// first share target.
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) ((ViewGroup) panel.getContentView()).getChildAt(0)).getChildAt(0).performClick();
		Intent share = shadowOf(page).getNextStartedActivity();
		// Sharing goes through a chooser, so the text sits in the wrapped intent under
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String sent = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(sent, sent.startsWith("录取结果查询方式一览\n"));
		// The text ends with the stored detail URL plus the article id 25. If storeConfig() had
		// stored nothing, the "?" default would make this fail.
		assertTrue(sent, sent.endsWith(prefs().getString("zixunxiangqing", "?") + "25"));
	}

	// ---- 资讯 ----

	@Test
	public void guideTabLoadsCategoriesAndEachCategorysListPages() {
		// The controller is kept so the test can pause and resume the activity later.
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		// The click swaps the fragment, and idle() comes before any view is read.
		main.findViewById(R.id.rb_guide).performClick();
		idle();
		View tab = tab(main);
		AdapterView<?> strip = (AdapterView<?>) tab.findViewById(R.id.lv_title);
		// The strip holds four categories.
		assertEquals(4, strip.getAdapter().getCount());
		ListView list = (ListView) tab.findViewById(R.id.lv_content);
		// The list first shows the first category's newest five rows.
		assertEquals("27,26,20,14,8", ids(list));
		shadowOf(strip).performItemClick(2); // 政策解读
		idle();
		assertEquals("30,28,22,16,10", ids(list));
		// loadMore() clicks the footer, which adds the one older row, 4.
		loadMore(list);
		assertEquals("30,28,22,16,10,4", ids(list));
		// pull to refresh: newer than the first row, put at the front
		listOf(list).subList(0, 2).clear();
		// This list is dragged directly rather than through a PullToRefreshView. After the first
		// two rows are removed, the pull asks for rows newer than 22, and 30 and 28 come back in
		// front.
		drag(list, 400);
		assertEquals("30,28,22,16,10,4", ids(list));
		// a resume reloads the first category, and paging then follows it, not the tab chosen before
		controller.pause().resume();
		idle();
		assertEquals("27,26,20,14,8", ids(list));
		loadMore(list);
		assertEquals("27,26,20,14,8,2", ids(list));

		// opened offline, a pull loads the first category
		pointAppAt(OFFLINE);
		MainActivity_005 offline = main().get();
		offline.findViewById(R.id.rb_guide).performClick();
		idle();
		// The address is restored before the drag, so the pull itself is what fills the list.
		pointAppAt(server.url());
		ListView empty = (ListView) tab(offline).findViewById(R.id.lv_content);
		drag(empty, 400);
		assertEquals("27,26,20,14,8", ids(empty));
	}

	@Test
	public void guideArticleReturnsDontResumeSoTheListIsKeptOnResume() {
		// The controller is kept for the later pause and resume.
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.rb_guide).performClick();
		idle();
		ListView list = (ListView) tab(main).findViewById(R.id.lv_content);
		// A second page is loaded first, so a reload to the first page would show as the loss of
		// row 2.
		loadMore(list);
		assertEquals("27,26,20,14,8,2", ids(list));
		shadowOf(list).performItemClick(1); // the first row, after XListView's header
		idle();
		Intent open = shadowOf(main).getNextStartedActivity();
		TextWebViewActivity page = Robolectric.buildActivity(TextWebViewActivity.class, open).setup().get();
		assertEquals("高考结束后如何安排假期", text(page.getWindow().getDecorView(), R.id.tv_wv_title));
		// Pressing back sets TEXT_WEB_RESULE_CODE as the page's result.
		page.onBackPressed();
		assertEquals(TextWebViewActivity.TEXT_WEB_RESULE_CODE, shadowOf(page).getResultCode());
		// receiveResult() delivers that result to main's onActivityResult, which is what makes the
		// next resume keep the list.
		shadowOf(main).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		controller.pause().resume();
		idle();
		// without "dontResume" the resume would reload the first page
		assertEquals("27,26,20,14,8,2", ids(list));
	}

	// ---- 查询, 发现 ----

	@Test
	public void checkTabButtonsOpenTheirScreens() {
		MainActivity_005 main = main().get();
		main.findViewById(R.id.rb_check).performClick();
		idle();
		View tab = tab(main);
		// buttons and screens are parallel arrays: button i must start an activity of class
		// screens[i]. btn_item2 and btn_item3 both lead to SchoolScroeLineSelectActivity_018.
		int[] buttons = {R.id.btn_phb, R.id.btn_azy, R.id.btn_aqy, R.id.btn_adj, R.id.btn_item1, R.id.btn_item2,
				R.id.btn_item3, R.id.btn_item4, R.id.btn_item5};
		Class<?>[] screens = {QuestionAnswerActivity_008.class, SchoolRankingActivity_048.class,
				MajorSelectActivity_012.class, UrlWebViewActivity.class, ProvinceLineSelectActivity_017.class,
				SchoolScroeLineSelectActivity_018.class, SchoolScroeLineSelectActivity_018.class,
				AdmitPlanCheckActivity_020.class, UnScoreChooseStu_052.class};
		// open() takes one started intent per click. A click that starts nothing fails its
		// assertNotNull, and an extra start would shift the comparison for every later button.
		for (int i = 0; i < buttons.length; i++) {
			tab.findViewById(buttons[i]).performClick();
			open(main, screens[i]);
		}
	}

	/**
	 * The find tab is used logged out, so the buttons that need a login are checked after the
	 * rest.
	 */
	@Test
	public void findTabButtonsOpenTheirScreensAndAskToLogInFirst() {
		MainActivity_005 main = main().get();
		main.findViewById(R.id.rb_find).performClick();
		idle();
		View tab = tab(main);
		// As in the check tab, the two arrays pair each button with the class it must start.
		int[] buttons = {R.id.btn_gkzx, R.id.btn_djs, R.id.btn_zxzx, R.id.btn_zxwd, R.id.btn_jzzq, R.id.btn_zjdx,
				R.id.btn_gkcf, R.id.btn_tbsj};
		Class<?>[] screens = {GKInformationActivity_042.class, CountDownActivity_015.class,
				QuestionAnswerActivity_008.class, QuestionAnswerActivity_008.class, QuestionAnswerActivity_008.class,
				SchoolIdentifyActivity_016.class, UrlWebViewActivity.class, UrlWebViewActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			tab.findViewById(buttons[i]).performClick();
			open(main, screens[i]);
		}
		// lay_jctj only shows a toast; assertNull proves that no intent was queued.
		tab.findViewById(R.id.lay_jctj).performClick();
		assertEquals("开发中，敬请期待", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		// logged out: 模拟填报 and 兴趣优选 go to the login screen, carrying where to go next
		tab.findViewById(R.id.btn_mntb).performClick();
		Intent login = open(main, LoginActivity_001.class).getIntent();
		// The login screen carries the destination class in a LoginTransInfo, so the flow can go
		// on after login.
		assertEquals(MyScoreActivity_003.class, ((LoginTransInfo) login.getSerializableExtra("LoginTransInfo")).getToClass());
		tab.findViewById(R.id.btn_xqyx).performClick();
		login = open(main, LoginActivity_001.class).getIntent();
		assertEquals(MajorRecommendActivity_049.class, ((LoginTransInfo) login.getSerializableExtra("LoginTransInfo")).getToClass());
	}

	/**
	 * Logged out, btn_xqyx starts the login screen first.
	 */
	@Test
	public void loginRequiredButtonLogsInThenOpensItsScreen() {
		MainActivity_005 main = main().get();
		main.findViewById(R.id.rb_find).performClick();
		idle();
		tab(main).findViewById(R.id.btn_xqyx).performClick();
		LoginActivity_001 login = (LoginActivity_001) open(main, LoginActivity_001.class);
		// logInOn() fills in the account and password and waits until user_id is 1001.
		logInOn(login);
		assertTrue(login.isFinishing());
		// The destination is started by the login screen itself, so open() reads the next started
		// activity from `login`, not from `main`.
		open(login, MajorRecommendActivity_049.class);
	}

	/**
	 * The preferences for user 1002 hold no score, which sends btn_mntb to MyScoreActivity_003
	 * first.
	 */
	@Test
	public void scoreRequiredButtonsGoToMyScoreUntilTheScoreIsSet() {
		// 1002 has logged in but has no score, province or 科类
		prefs().edit().putString("user_id", "1002").putString("username", "13900139000").commit();
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.rb_find).performClick();
		idle();
		View tab = tab(main);
		// Without a score, btn_mntb opens MyScoreActivity_003 and names
		// SimulateRegisterActivity_024 as where to go once the score is set.
		tab.findViewById(R.id.btn_mntb).performClick();
		Activity myScore = open(main, MyScoreActivity_003.class);
		ScoreChooseSchTransBean trans = (ScoreChooseSchTransBean) myScore.getIntent().getExtras().getSerializable("ScoreChooseSchTransBean");
		assertEquals(SimulateRegisterActivity_024.class, trans.getToClass());
		tab.findViewById(R.id.btn_xqyx).performClick();
		// btn_xqyx needs no score: logged in, it opens MajorRecommendActivity_049 straight away.
		open(main, MajorRecommendActivity_049.class);

		// logIn() supplies the score and province, and hasTested true sends btn_xqyx to the
		// interest list instead of the test choice.
		logIn();
		prefs().edit().putBoolean("hasTested", true).commit();
		// The tab reads the preferences again on resume; `tab` is reused, which assumes the same
		// fragment view is still shown.
		controller.pause().resume();
		tab.findViewById(R.id.btn_mntb).performClick();
		open(main, SimulateRegisterActivity_024.class);
		tab.findViewById(R.id.btn_xqyx).performClick();
		open(main, MyInterestCollageMajorActivity_051.class);
	}

	// ---- 我的 ----

	@Test
	public void mineTabShowsTheProfileAndReloadsPointsOnEveryResume() throws Exception {
		// The profile fields below all come from the preferences that logIn() writes.
		logIn();
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		View tab = tab(main);
		assertEquals("李明", text(tab, R.id.tv_userName));
		// The "sex" value "1" shows ss_my_man1, checked by the drawable's resource id.
		assertEquals(R.drawable.ss_my_man1, shadowOf(((ImageView) tab.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
		assertEquals("理科", text(tab, R.id.tv_kemuType));
		assertEquals("612", text(tab, R.id.tv_score));
		assertEquals("山东", text(tab, R.id.tv_area_choose));
		// the server's points (120 before any test earns some) and balance, also kept in the preferences
		String jifen = prefs().getString("jifen", "");
		// Integer.parseInt also proves that a number was stored; the server total can only grow
		// across tests, hence >=.
		assertTrue(jifen, Integer.parseInt(jifen) >= 120);
		assertEquals("积分" + jifen + "分", text(tab, R.id.tv_jifen));
		assertEquals("余额35.50元", text(tab, R.id.tv_yue));
		// login_type 1 keeps the alert bar hidden.
		assertEquals(View.GONE, tab.findViewById(R.id.lay_alert_info).getVisibility());
		assertPicture(tab.findViewById(R.id.iv_userIcon), 480);

		// points earned elsewhere (邀请好友 +10) show on the next resume
		Util.requestIntegral(main, "1001", "8", null);
		idle();
		controller.pause().resume();
		idle();
		// The expectation is the value read before the request plus 10.
		assertEquals("积分" + (Integer.parseInt(jifen) + 10) + "分", text(tab, R.id.tv_jifen));
	}

	/**
	 * The alert bar's text and target follow the stored login_type: 2 asks for a password and
	 * opens AddPasswordActivity, 4 asks for more information and opens AppendInfoActivity, and 1
	 * hides the bar.
	 */
	@Test
	public void mineAlertBarFollowsTheLoginType() {
		logIn();
		// login_type is written after logIn(), whose value of 1 it replaces.
		prefs().edit().putInt("login_type", 2).commit();
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		View tab = tab(main);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.lay_alert_info).getVisibility());
		assertEquals("为了您的账号安全，请添加登录密码！", text(tab, R.id.tv_alert));
		tab.findViewById(R.id.lay_alert_info).performClick();
		open(main, AddPasswordActivity.class);

		// Changing the preference alone is not enough; the pause and resume make the tab read it
		// again.
		prefs().edit().putInt("login_type", 4).commit();
		controller.pause().resume();
		idle();
		assertEquals("为了您的账号安全，请前往完善信息！", text(tab, R.id.tv_alert));
		tab.findViewById(R.id.lay_alert_info).performClick();
		open(main, AppendInfoActivity.class);

		prefs().edit().putInt("login_type", 1).commit();
		controller.pause().resume();
		idle();
		// With login_type back at 1, the bar is hidden again.
		assertEquals(View.GONE, tab.findViewById(R.id.lay_alert_info).getVisibility());
	}

	/**
	 * The user logs in while main is paused, so the resume afterwards is what shows the new
	 * profile.
	 */
	@Test
	public void afterLoggingInTheMineTabShowsTheNewUser() {
		ActivityController<MainActivity_005> controller = main();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		controller.pause();
		// The login screen is opened from the mine tab, where the logged-out profile offers a
		// login.
		logInOn((LoginActivity_001) open(main, LoginActivity_001.class));
		controller.resume();
		idle();
		View tab = tab(main);
		assertEquals("李明", text(tab, R.id.tv_userName));
		assertEquals("余额35.50元", text(tab, R.id.tv_yue));
		// The resume leaves the radio group on rb_mine, so the tab shown before the login is still
		// checked.
		assertEquals(R.id.rb_mine, ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
	}

	// ---- web pages ----

	@Test
	public void webPageEntriesOpenTheUrlsReqServiceStored() {
		// storeConfig() is needed because each entry below reads its URL from the preferences that
		// ReqService writes.
		storeConfig();
		logIn();
		MainActivity_005 main = main().get();
		View tab = tab(main);
		((ViewGroup) tab.findViewById(R.id.ad_view)).getChildAt(0).performClick();
		// 山东's first carousel item loads the server URL with "/biz/" replaced by
		// "/res/page/ad8.html". Its bean carries no title worth checking, so null is passed.
		assertEquals(server.url().replace("/biz/", "/res/page/ad8.html"), loadedUrl(main, null));

		main.findViewById(R.id.rb_find).performClick();
		idle();
		tab(main).findViewById(R.id.btn_gkcf).performClick();
		// 高考查分 appends the province id to the stored URL: logIn() sets gx_areadata_id "9", so the
		// page is gaokaochafen + "9".
		assertEquals(prefs().getString("gaokaochafen", "?") + "9", loadedUrl(main, "高考查分"));
		tab(main).findViewById(R.id.btn_tbsj).performClick();
		// 志愿填报时间 uses its stored URL as it is.
		assertEquals(prefs().getString("tianbaoshijian", "?"), loadedUrl(main, "志愿填报时间"));

		main.findViewById(R.id.rb_check).performClick();
		idle();
		tab(main).findViewById(R.id.btn_adj).performClick();
		// The check tab's btn_adj and the mine tab's tv_register_history both load the same stored
		// baokaolicheng URL under the title 报考历程.
		assertEquals(prefs().getString("baokaolicheng", "?"), loadedUrl(main, "报考历程"));
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		tab(main).findViewById(R.id.tv_register_history).performClick();
		assertEquals(prefs().getString("baokaolicheng", "?"), loadedUrl(main, "报考历程"));
	}

	// ---- helpers ----

	private ActivityController<MainActivity_005> main() {
		// setup() takes the activity through create, start and resume; the controller is returned
		// so tests can pause and resume it.
		ActivityController<MainActivity_005> c = Robolectric.buildActivity(MainActivity_005.class).setup();
		idle();
		return c;
	}

	/** the next screen main started is cls; it is built and returned */
	private static Activity open(Activity from, Class<?> cls) {
		// getNextStartedActivity() removes the intent it returns, so each call checks a different
		// start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// asSubclass turns the Class<?> into the Class<? extends Activity> that buildActivity
		// needs, and fails at once for a class that is not an Activity.
		Activity a = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
		idle();
		return a;
	}

	/** opens the UrlWebViewActivity main started and returns the URL its WebView loaded */
	private static String loadedUrl(Activity main, String title) {
		// title is compared only when given, because the carousel's bean is not checked.
		Activity page = open(main, UrlWebViewActivity.class);
		if (title != null) {
			assertEquals(title, ((WebViewBean) page.getIntent().getExtras().getSerializable("WebView")).getTitle());
		}
		// The URL is read from the WebView's last loadUrl call.
		return shadowOf((WebView) page.findViewById(R.id.wv_url_content)).getLastLoadedUrl();
	}

	/** logs in as 13800138000 / 123456 on the login screen */
	private static void logInOn(LoginActivity_001 login) {
		((EditText) login.findViewById(R.id.et_login_account)).setText("13800138000");
		((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
		// After the click and idle(), the stored user_id shows that the login reached the server
		// and was saved.
		login.findViewById(R.id.btn_login).performClick();
		idle();
		assertEquals("1001", prefs().getString("user_id", ""));
	}

	private static View tab(Activity main) {
		// A tab click only queues the fragment change; without executePendingTransactions,
		// findFragmentById could still return the previous tab.
		main.getFragmentManager().executePendingTransactions();
		return main.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
	}

	/** the 冲刺, 稳妥 and 保底 counts on the 志愿 tab */
	private static String counts(View tab) {
		// The three counts are joined with single spaces, for example "2 1 3".
		return text(tab, R.id.tv_cc_count) + " " + text(tab, R.id.tv_wt_count) + " " + text(tab, R.id.tv_bd_count);
	}

	private static void chooseProvince(View tab, String name) {
		// btn_right_click opens the province dialog, which becomes the latest dialog.
		tab.findViewById(R.id.btn_right_click).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.getWindow().findViewById(R.id.gv_province_content);
		// populateItems() creates the grid's child views so that performItemClick has a row to
		// click.
		shadowOf(grid).populateItems();
		// The loop goes on after a match, so every cell with that name is clicked.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((DropListBaseResBean) grid.getAdapter().getItem(i)).getName())) {
				shadowOf(grid).performItemClick(i);
			}
		}
		idle();
	}

	private static List<ArticleInformationInfo> listOf(ListView list) {
		// Lists with header or footer rows wrap their adapter in a HeaderViewListAdapter, which is
		// unwrapped to reach ArticleInformationListAdapter.
		ListAdapter a = list.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		// getList() returns the list the adapter shows, so tests read it directly and, through
		// subList().clear(), can shorten it.
		return ((ArticleInformationListAdapter) a).getList();
	}

	private static String ids(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (ArticleInformationInfo a : listOf(list)) {
			// The ids are comma-joined in list order with no trailing comma, for example
			// "25,23,21".
			sb.append(sb.length() == 0 ? "" : ",").append(a.getId());
		}
		return sb.toString();
	}

	/** a finger drag by dy pixels (positive: down, to refresh; negative: up, to load more) */
	private static void drag(View v, float dy) {
		// A downward drag starts at y 50 and an upward one at y 450, so the finger stays between
		// 50 and 450 either way.
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 50 : 450;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves each cover a quarter of dy, 10 ms apart. For dy 400 from y 50 they reach
			// 150, 250, 350 and 450.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
		}
		// The finger lifts at the end point 50 ms after it went down, which ends the gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
		idle();
	}

	/** PullToRefreshView: drag up with its ScrollView at the bottom */
	private static void pullUp(View pull) {
		((ViewGroup) pull).getChildAt(1).scrollTo(0, 100000);
		drag(pull, -400);
	}

	/** XListView's footer "查看更多" */
	private static void loadMore(ListView list) {
		// The footer is the last adapter position, and its first child takes the click.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		idle();
	}

	/** ReqService stores the page URLs from area/getConfigInfo */
	private static void storeConfig() {
		// startCommand(0, 1) passes no flags and start id 1; idle() follows so the config request
		// is stored before the test goes on.
		Robolectric.buildService(ReqService.class).create().startCommand(0, 1);
		idle();
	}

	/** the preferences LoginActivity_001 writes for user 1001 (山东, 理科, 612) */
	private static void logIn() {
		// kemu_type "2" is shown as 理科, gx_areadata_id "9" with provinceName 山东 sets the province,
		// and login_type 1 hides the mine tab's alert bar.
		prefs().edit().putString("user_id", "1001").putString("username", "13800138000").putString("name", "李明")
				.putString("sex", "1").putString("icon", "1001.png")
				.putString("kemu_type", "2").putString("score", "612").putString("gx_areadata_id", "9")
				.putString("provinceName", "山东").putInt("login_type", 1).commit();
	}
}
