/*
 * Robolectric tests that drive the real screens and service against the backend that BackendTest
 * supplies, and read the results from views, started intents, shared preferences, toasts, dialogs
 * and the DBHelper database. The splash tests build HomeActivity and wait in wall-clock time for
 * its countdown, so they are slow and depend on timing. ReqService fills preferences and the
 * start-image table that a later HomeActivity reads. Each MainActivity_005 tab is reached by
 * clicking its radio button, and the tests then ask the fragment manager which fragment is shown.
 * The transport tests call AsyncTaskUtil directly, point HttpConnManager at an unreachable
 * address, and then restore it.
 */
package com.zb.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.activity.CommonActivity;
import com.zb.gaokao.activity.HomeActivity;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.db.DBHelper;
import com.zb.gaokao.fragment.MainCheckFragment_010;
import com.zb.gaokao.fragment.MainFindFragment_011;
import com.zb.gaokao.fragment.MainGuideFragment_009;
import com.zb.gaokao.fragment.MainMineFragment_021;
import com.zb.gaokao.fragment.MainVolunteerFragment_005;
import com.zb.gaokao.model.ArticleContentBaseReqBean;
import com.zb.gaokao.model.ArticleContentReqBean;
import com.zb.gaokao.model.ArticleContentResBean;
import com.zb.gaokao.model.DropListResBean;
import com.zb.gaokao.model.GappStartImgConfigBaseResBean;
import com.zb.gaokao.service.ReqService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.belnevio.ordermeal.utils.DateUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, the startup configuration, the five tabs, the province and the transport. */
public class StartTest extends BackendTest {

	@Test
	public void splashCountsDownThenOpensMain() throws Exception {
		// setup() runs the activity through create, start and resume, so the default image and the
		// started ReqService can be checked at once, before any countdown tick.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_default_content).getVisibility());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ReqService.class.getName(), service.getComponent().getClassName());
		// The sleeps are real time, not a paused clock. After 1.3 s the label shows the 5-second
		// text, and after another 4.5 s (5.8 s in all) the countdown has ended and the main screen
		// has been started.
		Thread.sleep(1300);
		idle();
		assertEquals("跳过5s", ((TextView) home.findViewById(R.id.ss_text_tg)).getText().toString());
		Thread.sleep(4500);
		idle();
		// The next started activity is consumed here, so a second call would return the following
		// intent.
		assertEquals(MainActivity_005.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void skipOpensMainAtOnce() {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		// A click on the countdown label skips the rest of the wait; no sleep is needed before the
		// intent is checked.
		home.findViewById(R.id.ss_text_tg).performClick();
		assertEquals(MainActivity_005.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
		// Destroying the controller keeps this splash's countdown from firing later in the run.
		controller.pause().stop().destroy();
	}

	@Test
	public void splashShowsTodaysStartImageOnlyWhenItsFileExists() throws Exception {
		// The first-start flag is cleared so the splash takes the path that looks up a stored
		// start image.
		prefs().edit().putBoolean("isFirstStart", false).commit();
		File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "start.png");
		GappStartImgConfigBaseResBean row = new GappStartImgConfigBaseResBean();
		row.setImg("http://127.0.0.1/start.png");
		row.setImgName("start.png");
		row.setImgPath(img.getPath());
		row.setStartDate("2000-01-01");
		row.setEndDate("2999-12-31");
		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		db.openDB();
		// The row covers today's date but points at a file that does not exist yet, so the first
		// splash must fall back to the default image.
		db.insertDisplayImg(row);

		ActivityController<HomeActivity> missing = Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(View.VISIBLE, missing.get().findViewById(R.id.iv_default_content).getVisibility());
		missing.pause().stop().destroy();

		// A tiny 4×4 PNG is enough to make the stored path a real, non-empty file; the second
		// splash then hides the default view and shows the display view.
		FileOutputStream out = new FileOutputStream(img);
		android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
				.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(View.GONE, shown.get().findViewById(R.id.iv_default_content).getVisibility());
		assertEquals(View.VISIBLE, shown.get().findViewById(R.id.iv_display_content).getVisibility());
		// onDestroy stops the splash countdown, so it does not fire into a later test
		shown.pause().stop().destroy();
	}

	@Test
	public void reqServiceStoresConfigUrlsAndStartImages() throws Exception {
		// startCommand(0, 1) passes no flags and start id 1; idle() then lets the queued requests
		// and callbacks finish.
		Robolectric.buildService(ReqService.class).create().startCommand(0, 1);
		idle();
		// The config URL must be built from the local test server's address, which shows it came
		// from the backend response and not from a default.
		assertTrue(prefs().getString("gaokaochafen", "").startsWith("http://127.0.0.1:"));
		assertFalse(prefs().getString("baokaolicheng", "").isEmpty());
		assertFalse(prefs().getString("URL_TOUXIANG_SHARE_HTML", "").isEmpty());
		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		db.openDB();
		GappStartImgConfigBaseResBean today = null;
		// The image download may still be running after idle(), so the table is polled for up to
		// 50 × 100 ms = 5 s before the test gives up.
		for (int i = 0; i < 50 && today == null; i++) {
			Thread.sleep(100);
			today = db.selectDisplayImgInfo(DateUtil.getFormatDate());
		}
		assertNotNull("the current start image is stored", today);
		assertTrue(new File(today.getImgPath()).length() > 0);

		// Destroying MainActivity_005 must stop ReqService; the stopped-service queue proves it.
		ActivityController<MainActivity_005> main = Robolectric.buildActivity(MainActivity_005.class).setup();
		main.pause().stop().destroy();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(ReqService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void eachTabOpensWithItsData() {
		MainActivity_005 main = Robolectric.buildActivity(MainActivity_005.class).setup().get();
		idle();
		// With no click, the volunteer fragment is the first tab, and its news list must hold more
		// than one row from the backend.
		assertTrue(shownFragment(main) instanceof MainVolunteerFragment_005);
		ListView news = (ListView) main.findViewById(R.id.lv_dongtai_content);
		assertTrue(news.getAdapter().getCount() > 1);

		main.findViewById(R.id.rb_guide).performClick();
		idle();
		assertTrue(shownFragment(main) instanceof MainGuideFragment_009);
		main.findViewById(R.id.rb_check).performClick();
		idle();
		assertTrue(shownFragment(main) instanceof MainCheckFragment_010);
		main.findViewById(R.id.rb_find).performClick();
		idle();
		assertTrue(shownFragment(main) instanceof MainFindFragment_011);

		// 我的: a logged-out user is asked to log in first
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		assertTrue(shownFragment(main) instanceof MainMineFragment_021);
		assertEquals(LoginActivity_001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static Fragment shownFragment(Activity main) {
		// Fragment transactions from the tab click may still be pending, and findFragmentById
		// would then return the old fragment.
		main.getFragmentManager().executePendingTransactions();
		return main.getFragmentManager().findFragmentById(R.id.fragment_container);
	}

	@Test
	public void provinceButtonListsProvincesAndStoresTheChoice() {
		MainActivity_005 main = Robolectric.buildActivity(MainActivity_005.class).setup().get();
		idle();
		main.findViewById(R.id.rb_guide).performClick();
		idle();
		TextView button = (TextView) main.findViewById(R.id.btnRight);
		// Before any choice, the guide tab's button shows the nationwide label.
		assertEquals("全国范围", button.getText().toString());
		main.findViewById(R.id.btn_right_click).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.getWindow().findViewById(R.id.gv_province_content);
		assertTrue(grid.getAdapter().getCount() > 1);
		// A GridView in Robolectric has no child views until populateItems creates them, and
		// performItemClick needs those children.
		shadowOf(grid).populateItems();
		String chosen = ((com.zb.gaokao.model.DropListBaseResBean) grid.getAdapter().getItem(1)).getName();
		// Clicking item 1 must both relabel the button and save the same name under provinceName.
		shadowOf(grid).performItemClick(1);
		assertEquals(chosen, button.getText().toString());
		assertEquals(chosen, prefs().getString("provinceName", ""));

		// a second tap lists the same provinces
		String first = ((com.zb.gaokao.model.DropListBaseResBean) grid.getAdapter().getItem(0)).getName();
		main.findViewById(R.id.btn_right_click).performClick();
		grid = (GridView) ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.gv_province_content);
		// The reopened dialog is a new window, so its grid is looked up again; the same first
		// entry shows the list was not lost or reordered.
		assertEquals(first, ((com.zb.gaokao.model.DropListBaseResBean) grid.getAdapter().getItem(0)).getName());
	}

	@Test
	public void transportHandsSuccessToTheCallbackAndCachesIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<Object> result = new AtomicReference<>();
		ICallBack callback = new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				result.set(resbean);
			}
		};
		// initProvinceData sends area/getAreadata through the transport and passes the parsed
		// DropListResBean to updateUI.
		CommonActivity.initProvinceData(callback, activity);
		idle();
		assertTrue(((DropListResBean) result.get()).getBody().size() > 1);
		boolean cached = false;
		for (String name : DBHelper.getInstance(activity).selectMethodName()) {
			// startsWith matches any cached method name that begins with this prefix, whatever
			// follows it.
			cached |= name.startsWith("area/getAreadata");
		}
		assertTrue("area/getAreadata is written to the cache", cached);
		// the same request is then answered from the cache, with the backend out of reach
		result.set(null);
		// With the backend out of reach, a non-empty result can only come from the cache. The URL
		// is restored right after idle() so the server is reachable again for the rest of the run.
		pointAppAt(OFFLINE);
		CommonActivity.initProvinceData(callback, activity);
		idle();
		pointAppAt(server.url());
		assertTrue(((DropListResBean) result.get()).getBody().size() > 1);
	}

	@Test
	public void transportShowsProgressThenFailureMessages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<Object> result = new AtomicReference<>();
		ICallBack callback = new ICallBack() {
			@Override
			public void updateUI(Object resbean) {
				result.set(resbean);
			}
		};
		// ret 1: the server's message is toasted and the callback is not called
		articleContent(activity, "no-such-article", callback);
		// The true flag in articleContent shows the progress dialog synchronously, before idle()
		// runs the request. The dialog is gone once the failed response has been handled.
		assertTrue(AsyncTaskUtil.getInstance().dialogprogress.isShowing());
		idle();
		assertFalse(AsyncTaskUtil.getInstance().dialogprogress.isShowing());
		assertNull(result.get());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// a method the server does not serve (non-200) and an unreachable server
		RequestBean unknown = new RequestBean();
		unknown.setMethodname("no/suchMethod");
		unknown.setBsrqBean(new ArticleContentReqBean());
		// This call passes false for the progress flag and a method the server does not serve.
		AsyncTaskUtil.getInstance().executeInterface(activity, null, unknown, null, callback, false, ArticleContentResBean.class);
		idle();
		// A non-200 reply and an unreachable host both end in the same connection-failure toast,
		// and neither reaches the callback.
		assertEquals("连接服务器失败,请检查网络设置!", ShadowToast.getTextOfLatestToast());
		// Resetting the toasts means the next assertion can only see a toast raised by the offline
		// request.
		ShadowToast.reset();
		HttpConnManager.URL = OFFLINE;
		articleContent(activity, "1", callback);
		idle();
		assertEquals("连接服务器失败,请检查网络设置!", ShadowToast.getTextOfLatestToast());
		assertNull(result.get());
	}

	/**
	 * Builds an article/getArticleContent request with only the id set in its body and sends it
	 * with the progress dialog on; the response is parsed as ArticleContentResBean.
	 */
	private static void articleContent(Activity activity, String id, ICallBack callback) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("article/getArticleContent");
		ArticleContentReqBean request = new ArticleContentReqBean();
		ArticleContentBaseReqBean body = new ArticleContentBaseReqBean();
		body.setId(id);
		request.setBody(body);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(activity, null, rb, null, callback, true, ArticleContentResBean.class);
	}
}
