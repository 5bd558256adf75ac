package com.zb.gaokao;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zb.gaokao.activity.AdmitPlanActivity_034;
import com.zb.gaokao.activity.AdmitPlanCheckActivity_020;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.activity.MajorDetailsActivity_028;
import com.zb.gaokao.activity.MajorInformationActivity035;
import com.zb.gaokao.activity.MajorSelectActivity_012;
import com.zb.gaokao.activity.MyFocusedActivity_022;
import com.zb.gaokao.activity.OpenSchoolActivity_032;
import com.zb.gaokao.activity.ProvinceLineSelectActivity_017;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SchoolIdentifyActivity_016;
import com.zb.gaokao.activity.SchoolIntroductionActivity_033;
import com.zb.gaokao.activity.SchoolIntroductionDetailsActivity;
import com.zb.gaokao.activity.SchoolPastScoreLineActivity_037;
import com.zb.gaokao.activity.SchoolRankingActivity_048;
import com.zb.gaokao.activity.SchoolScroeLineSelectActivity_018;
import com.zb.gaokao.activity.UnScoreChooseStu_052;
import com.zb.gaokao.model.FocusedMajorBaseResBean;
import com.zb.gaokao.model.FocusedSchoolBaseResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MajorInformationBaseResBean;
import com.zb.gaokao.model.MajorlScoreLineBaseResBean;
import com.zb.gaokao.model.ProvinceLineBaseResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.model.SchoolRankingBaseResBean;
import com.zb.gaokao.model.SchoolScoreLineBaseResBean;
import com.zb.gaokao.model.ZhaoShengBaseResBean;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The lookups of the 查询, 发现 and 志愿 tabs, from the main screen through the real screens. */
public class LookupTest extends BackendTest {

	@Test
	public void provinceControlLinesFollowTheProvince() {
		// The seeded provinceName 山东 is what the province label shows when the screen opens.
		loggedIn("1001");
		ProvinceLineSelectActivity_017 lines = open(R.id.rb_check, R.id.btn_item1, ProvinceLineSelectActivity_017.class);
		ListView list = (ListView) lines.findViewById(R.id.lv_content);
		assertEquals("山东", text(lines, R.id.tv_area_choose));
		assertEquals(3, list.getAdapter().getCount());
		ProvinceLineBaseResBean first = (ProvinceLineBaseResBean) list.getAdapter().getItem(0);
		assertEquals("本科一批", first.getAdmitBatch());
		assertEquals("2015", first.getScoreList().get(0).getYear());

		// pickProvince reads the latest dialog, so the click that opens it must come first; the
		// same ListView is then refilled for 北京.
		lines.findViewById(R.id.tv_area_choose).performClick();
		pickProvince("北京");
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void schoolAndMajorScoreLinesByNameProvinceYearAndKind() {
		loggedIn("1001");
		SchoolScroeLineSelectActivity_018 lines = open(R.id.rb_check, R.id.btn_item3, SchoolScroeLineSelectActivity_018.class);
		// tap finds the visible view showing this text and clicks it, or its nearest ancestor that
		// has a click listener.
		tap(lines, "选择省份");
		pickProvince("山东");
		((EditText) lines.findViewById(R.id.et_school_name)).setText("山东大学");
		tap(lines, "查询");
		ListView list = (ListView) lines.findViewById(R.id.lv_score_line);
		// rows leaves out the list's header and footer views, so only score-line rows are counted.
		assertEquals(3, rows(list));
		// the saved 理科 is kept (kemu_type compared by value)
		for (Object row : items(list)) {
			assertEquals("2", ((SchoolScoreLineBaseResBean) row).getWenLi());
			assertEquals("山东大学", ((SchoolScoreLineBaseResBean) row).getName());
		}

		// After this click the rows are MajorlScoreLineBaseResBean, so it switches the query from
		// school lines to major lines.
		lines.findViewById(R.id.btnSci).performClick();
		tap(lines, "选择年份");
		pickWheel("2015");
		tap(lines, "查询");
		assertEquals(4, rows(list));
		// The first page holds 4 rows and 查看更多 appends 2 more, giving 6.
		loadMore(list);
		assertEquals(6, rows(list));
		assertEquals("计算机科学与技术", ((MajorlScoreLineBaseResBean) items(list).get(0)).getName());
		clickRow(list, 0);
		// clickRow does not build the next screen, so the started intent is read here and only its
		// extra is checked.
		Intent details = shadowOf(lines).getNextStartedActivity();
		assertEquals(MajorDetailsActivity_028.class.getName(), details.getComponent().getClassName());
		assertEquals("计算机科学与技术", ((MajorDetailsTransBean) details.getSerializableExtra("MajorDetailsTransBean")).getMajorName());
	}

	@Test
	public void rankingByKindPagesBySortAndOpensTheSchool() {
		// opened offline, the list has no first page; a pull then sends nothing
		pointAppAt(OFFLINE);
		// Built without an intent and without open, so the first request goes to OFFLINE and
		// fails.
		SchoolRankingActivity_048 offline = Robolectric.buildActivity(SchoolRankingActivity_048.class).setup().get();
		idle();
		pointAppAt(server.url());
		// The backend is reachable again, yet the pull still leaves the list empty.
		pull((ListView) offline.findViewById(R.id.lv_content));
		assertEquals(0, rows((ListView) offline.findViewById(R.id.lv_content)));

		SchoolRankingActivity_048 ranking = open(R.id.rb_check, R.id.btn_azy, SchoolRankingActivity_048.class);
		ListView list = (ListView) ranking.findViewById(R.id.lv_content);
		// The first ranking page has 4 rows and the next page adds 2, so the sixth row carries
		// sort "6".
		assertEquals(4, rows(list));
		assertEquals("北京大学", ((SchoolRankingBaseResBean) items(list).get(0)).getName());
		loadMore(list);
		assertEquals(6, rows(list));
		assertEquals("6", ((SchoolRankingBaseResBean) items(list).get(5)).getSort());

		// Choosing another ranking kind reloads from page one: back to 4 rows, now led by 清华大学.
		ranking.findViewById(R.id.tv_rank_type).performClick();
		pickWheel("科研实力排名");
		assertEquals(4, rows(list));
		assertEquals("清华大学", ((SchoolRankingBaseResBean) items(list).get(0)).getName());
		clickRow(list, 0);
		// school reads the SchoolIntroductionTransBean extra from the profile screen's intent.
		assertEquals("2", school(follow(ranking, SchoolIntroductionActivity_033.class)).getId());
	}

	@Test
	public void realOrFakeUniversity() {
		// No user is saved: this check runs without logging in.
		SchoolIdentifyActivity_016 check = open(R.id.rb_find, R.id.btn_zjdx, SchoolIdentifyActivity_016.class);
		((EditText) check.findViewById(R.id.et_school_name)).setText("山东");
		tap(check, "查询");
		ListView list = (ListView) check.findViewById(R.id.lv_content);
		assertEquals(3, list.getAdapter().getCount());
		// This list is clicked at the raw adapter position, with no header offset added as in
		// clickRow.
		shadowOf(list).performItemClick(1);
		assertEquals("山东师范大学", school(follow(check, SchoolIntroductionActivity_033.class)).getSchoolName());

		((EditText) check.findViewById(R.id.et_school_name)).setText("蓝翔大学");
		tap(check, "查询");
		TextView result = (TextView) check.findViewById(R.id.tv_identify_result);
		// A name that matches no school gets a warning text instead of rows.
		assertEquals(View.VISIBLE, result.getVisibility());
		assertEquals("蓝翔大学是假大学，谨防上当受骗！", result.getText().toString());
	}

	@Test
	public void admissionPlanBySchoolKindAndProvinceOpensTheMajor() {
		loggedIn("1001");
		AdmitPlanCheckActivity_020 plan = open(R.id.rb_check, R.id.btn_item4, AdmitPlanCheckActivity_020.class);
		tap(plan, "选择地区");
		pickProvince("北京");
		// the chosen province shows on the form and leaves the saved one alone
		assertEquals("北京", text(plan, R.id.tv_area_choose));
		assertEquals("山东", prefs().getString("provinceName", ""));
		((EditText) plan.findViewById(R.id.et_school_name)).setText("北京大学");
		tap(plan, "查询");
		ListView list = (ListView) plan.findViewById(R.id.lv_content);
		assertEquals(2, list.getAdapter().getCount());
		// The title counts the plan rows: 2 majors for 北京大学 in 北京.
		assertEquals("计划招生2个专业", text(plan, R.id.tv_title));
		assertEquals("理科", ((ZhaoShengBaseResBean) list.getAdapter().getItem(0)).getKeLei());

		// Switching the kind and querying again narrows the same school's plan to one row.
		plan.findViewById(R.id.btn_art_choose).performClick();
		tap(plan, "查询");
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		MajorDetailsActivity_028 details = follow(plan, MajorDetailsActivity_028.class);
		// loaded returns the HTML most recently passed to the WebView's loadDataWithBaseURL.
		assertTrue(loaded(details, R.id.wv_content).contains("汉语言文学"));
	}

	@Test
	public void majorSearchDetailsAndTheSchoolsOfferingIt() {
		MajorSelectActivity_012 select = open(R.id.rb_check, R.id.btn_aqy, MajorSelectActivity_012.class);
		ListView list = (ListView) select.findViewById(R.id.lv_major_content);
		assertEquals(4, rows(list));
		// Each page holds 4 majors, so one 查看更多 takes the list from 4 to 8.
		loadMore(list);
		assertEquals(8, rows(list));
		((EditText) select.findViewById(R.id.et_major_name)).setText("工程");
		tap(select, "查询");
		assertEquals(2, rows(list));
		assertEquals("软件工程", ((FocusedMajorBaseResBean) items(list).get(0)).getName());

		clickRow(list, 0);
		MajorDetailsActivity_028 details = follow(select, MajorDetailsActivity_028.class);
		assertTrue(loaded(details, R.id.wv_content).contains("软件开发"));
		tap(details, "开设院校");
		OpenSchoolActivity_032 schools = follow(details, OpenSchoolActivity_032.class);
		assertEquals("开设院校4个", text(schools, R.id.tv_school_name)); // the first page
		// opened offline, a pull loads the first page
		OpenSchoolActivity_032 offline = openOffline(OpenSchoolActivity_032.class, schools.getIntent());
		// onRefresh is called directly instead of pulling the list.
		offline.onRefresh();
		idle();
		// With the backend back, the refresh fills the offline screen with as many rows as the
		// first screen shows.
		assertEquals(rows((ListView) schools.findViewById(R.id.lv_content)), rows((ListView) offline.findViewById(R.id.lv_content)));
		clickRow((ListView) schools.findViewById(R.id.lv_content), 2);
		assertEquals("山东大学", school(follow(schools, SchoolIntroductionActivity_033.class)).getSchoolName());
	}

	@Test
	public void majorFiltersCombineNameDegreeAndDiscipline() {
		MajorSelectActivity_012 select = open(R.id.rb_check, R.id.btn_aqy, MajorSelectActivity_012.class);
		ListView list = (ListView) select.findViewById(R.id.lv_major_content);
		((EditText) select.findViewById(R.id.et_major_name)).setText("学");
		select.findViewById(R.id.tv_degree).performClick();
		pickWheel("理学学士");
		tap(select, "查询");
		// names lists the rows in the failure message; 学 with 理学学士 must leave 2 majors.
		assertEquals(names(list), 2, rows(list));
		select.findViewById(R.id.tv_degree).performClick();
		pickWheel("教育学学士");
		tap(select, "查询");
		assertEquals("心理学", ((FocusedMajorBaseResBean) items(list).get(0)).getName());
		select.findViewById(R.id.tv_xklb).performClick();
		pickWheel("工学");
		tap(select, "查询");
		// The 工学 discipline together with 教育学学士 matches no major.
		assertEquals(0, rows(list));
	}

	@Test
	public void schoolProfileShowsItsDetailsInfoAndFollow() {
		// User 1002 keeps follows apart from the 1001 follows made by other tests.
		loggedIn("1002");
		// Ranking row 3 is a data-row index; clickRow adds the header offset.
		SchoolIntroductionActivity_033 profile = profileFromRanking(3);
		assertEquals("山东大学", text(profile, R.id.tv_school_name));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_property2).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.tv_property3).getVisibility());
		assertEquals("关注", text(profile, R.id.tv_focus));
		// idle delivers the follow request's answer before the label is read.
		profile.findViewById(R.id.lay_focus).performClick();
		idle();
		assertEquals("已关注", text(profile, R.id.tv_focus));
		// A second screen built from the same intent shows the follow state that the first
		// screen's request stored.
		SchoolIntroductionActivity_033 again = Robolectric.buildActivity(SchoolIntroductionActivity_033.class, profile.getIntent()).setup().get();
		idle();
		assertEquals("已关注", text(again, R.id.tv_focus));
		again.findViewById(R.id.lay_focus).performClick();
		idle();
		assertEquals("关注", text(again, R.id.tv_focus));

		GridView grid = (GridView) profile.findViewById(R.id.gv_content);
		assertEquals(2, grid.getAdapter().getCount());
		// Grid position 1 is the second info entry; its page is shown in the inc_webview WebView.
		shadowOf(grid).performItemClick(1);
		SchoolIntroductionDetailsActivity info = follow(profile, SchoolIntroductionDetailsActivity.class);
		assertTrue(loaded(info, R.id.inc_webview).contains("宿舍四人间"));
	}

	@Test
	public void schoolProfileOpensItsMajorsPlanAndPastScoreLines() {
		loggedIn("1002");
		SchoolIntroductionActivity_033 profile = profileFromRanking(3);
		// profile stays the launching screen, and follow consumes each intent it starts, one after
		// another.
		tap(profile, "开设专业");
		MajorInformationActivity035 majors = follow(profile, MajorInformationActivity035.class);
		ExpandableListView groups = (ExpandableListView) majors.findViewById(R.id.exp_lv_content);
		// Group 3 of the five discipline groups is 工学, and its count is the string "3".
		assertEquals(5, groups.getExpandableListAdapter().getGroupCount());
		MajorInformationBaseResBean engineering = (MajorInformationBaseResBean) groups.getExpandableListAdapter().getGroup(3);
		assertEquals("工学", engineering.getKeLei());
		assertEquals("3", engineering.getKeLeiCount());

		tap(profile, "招生计划");
		AdmitPlanActivity_034 plan = follow(profile, AdmitPlanActivity_034.class);
		ListView planList = (ListView) plan.findViewById(R.id.lv_content);
		assertEquals(4, rows(planList));
		loadMore(planList);
		assertEquals(8, rows(planList));
		AdmitPlanActivity_034 offline = openOffline(AdmitPlanActivity_034.class, plan.getIntent());
		// onLoadMore on a list that has no rows fetches the first page, 4 rows.
		offline.onLoadMore(); // on the empty list: the first page
		idle();
		assertEquals(4, rows((ListView) offline.findViewById(R.id.lv_content)));

		tap(profile, "历年分数线");
		SchoolPastScoreLineActivity_037 past = follow(profile, SchoolPastScoreLineActivity_037.class);
		ListView lines = (ListView) past.findViewById(R.id.lv_content);
		// The first query shows the school's own score lines, 3 rows.
		tap(past, "查询");
		assertEquals(3, rows(lines));
		// This switches to major lines; with year 2015, the query and one 查看更多 give 6 rows.
		tap(past, "专业分数线");
		past.findViewById(R.id.lay_year).performClick();
		pickWheel("2015");
		tap(past, "查询");
		loadMore(lines);
		assertEquals(6, rows(lines));
		for (Object row : items(lines)) {
			assertEquals("4", ((MajorlScoreLineBaseResBean) row).getSchoolId());
		}
		clickRow(lines, -1); // the query form above the rows opens nothing
		// A click on the header starts no activity, so the next started intent is null.
		assertEquals(null, shadowOf(past).getNextStartedActivity());
	}

	@Test
	public void admissionPlanPagesNeverSplitRowsOfOneMajor() {
		// 全国范围: 北京大学's plan in two provinces lists some majors twice, under the same id
		SchoolIntroductionActivity_033 profile = profileFromRanking(0);
		tap(profile, "招生计划");
		AdmitPlanActivity_034 plan = follow(profile, AdmitPlanActivity_034.class);
		ListView list = (ListView) plan.findViewById(R.id.lv_content);
		assertEquals(4, rows(list));
		loadMore(list);
		List<String> ids = new ArrayList<>();
		for (Object row : items(list)) {
			ids.add(((ZhaoShengBaseResBean) row).getId());
		}
		// Page one holds 1,1,4,5 and the next page 6,6,8,10,10; each repeated id stays within one
		// page and is not cut at the page boundary.
		assertEquals("[1, 1, 4, 5, 6, 6, 8, 10, 10]", ids.toString());
	}

	@Test
	public void estimatedScoreBySchool() {
		loggedIn("1001");
		// The area id is replaced after loggedIn, and the query then stops with a toast asking for
		// the home province.
		prefs().edit().putString("gx_areadata_id", "1").commit();
		UnScoreChooseStu_052 nationwide = open(R.id.rb_check, R.id.btn_item5, UnScoreChooseStu_052.class);
		((EditText) nationwide.findViewById(R.id.et_school_name)).setText("山东大学");
		tap(nationwide, "查询");
		assertEquals("请先选择生源地", ShadowToast.getTextOfLatestToast());

		// loggedIn again restores area id 9 for the second screen.
		loggedIn("1001");
		UnScoreChooseStu_052 estimate = open(R.id.rb_check, R.id.btn_item5, UnScoreChooseStu_052.class);
		((EditText) estimate.findViewById(R.id.et_school_name)).setText("山东大学");
		tap(estimate, "查询");
		assertEquals("山东大学", text(estimate, R.id.tv_school_name));
		String note = text(estimate, R.id.tv_content);
		// The note starts from the 2015 average of 640 and ends with the estimate of 636.
		assertTrue(note, note.startsWith("2015年平均分640"));
		assertTrue(note, note.endsWith("预估分数线约636分"));
		estimate.findViewById(R.id.lay_school).performClick();
		// The school block opens the profile with id "4", the same id the score lines of 山东大学
		// carry.
		assertEquals("4", school(follow(estimate, SchoolIntroductionActivity_033.class)).getId());
	}

	@Test
	public void expertListsByTypeAndDialling() {
		QuestionAnswerActivity_008 online = open(R.id.rb_find, R.id.btn_zxzx, QuestionAnswerActivity_008.class);
		ListView list = (ListView) online.findViewById(R.id.lv_xlistview);
		assertEquals(4, rows(list));
		loadMore(list);
		// The second page adds one expert, so row index 4 is the fifth expert, whose tap dials the
		// number as a tel: URI.
		assertEquals(5, rows(list));
		clickRow(list, 4);
		Intent dial = shadowOf(online).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62750005", dial.getDataString());

		// Another button opens the same screen for another expert type, which has 2 rows.
		QuestionAnswerActivity_008 parents = open(R.id.rb_find, R.id.btn_jzzq, QuestionAnswerActivity_008.class);
		assertEquals(2, rows((ListView) parents.findViewById(R.id.lv_xlistview)));
		// opened offline, a pull loads the first page
		QuestionAnswerActivity_008 offline = openOffline(QuestionAnswerActivity_008.class, online.getIntent());
		offline.onRefresh();
		idle();
		assertEquals(4, rows((ListView) offline.findViewById(R.id.lv_xlistview)));
	}

	@Test
	public void followFromAListThenMyFollowsPagesAndRefreshes() {
		// a finger on the screen: lists lay out from their top, as on a device
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		loggedIn("1001");
		SchoolRankingActivity_048 ranking = open(R.id.rb_check, R.id.btn_azy, SchoolRankingActivity_048.class);
		ListView list = (ListView) ranking.findViewById(R.id.lv_content);
		// Loading the second page makes rows 1 to 5 available; the loop follows those five and
		// leaves row 0 alone.
		loadMore(list);
		for (int i = 1; i < 6; i++) {
			toggle(list, i);
		}
		// row builds a fresh view from the adapter, so the label shows the state the adapter now
		// holds.
		assertEquals("已关注", ((TextView) row(list, 1).findViewById(R.id.tv_focus)).getText().toString());

		MainActivity_005 main = main();
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		main.findViewById(R.id.btn_wdgz).performClick();
		MyFocusedActivity_022 mine = follow(main, MyFocusedActivity_022.class);
		ListView schools = (ListView) mine.findViewById(R.id.lv_school);
		// My follows shows 4 rows per page; the fifth school comes with 查看更多.
		assertEquals(4, rows(schools));
		assertEquals("清华大学", ((FocusedSchoolBaseResBean) items(schools).get(0)).getName());
		loadMore(schools);
		assertEquals(5, rows(schools));
		clickRow(schools, 0);
		assertEquals("清华大学", school(follow(mine, SchoolIntroductionActivity_033.class)).getSchoolName());

		// a school followed meanwhile comes in at the top on pull-to-refresh
		toggle(list, 0);
		// The ranking screen is still alive, so its row 0 can be followed before pulling my
		// follows.
		pull(schools);
		assertEquals(6, rows(schools));
		assertEquals("北京大学", ((FocusedSchoolBaseResBean) items(schools).get(0)).getName());
	}

	@Test
	public void loggedOutToggleGoesToLoginFirst() {
		// No user id is saved in this test.
		SchoolRankingActivity_048 ranking = open(R.id.rb_check, R.id.btn_azy, SchoolRankingActivity_048.class);
		ListView list = (ListView) ranking.findViewById(R.id.lv_content);
		// The row view is taken before the click, so the same view is checked afterwards.
		View row = row(list, 0);
		row.findViewById(R.id.lay_focus).performClick();
		assertEquals(LoginActivity_001.class.getName(), shadowOf(ranking).getNextStartedActivity().getComponent().getClassName());
		// The tap stores login_tag "2" before the login screen opens, and the row keeps 关注.
		assertEquals("2", prefs().getString("login_tag", ""));
		assertEquals("关注", ((TextView) row.findViewById(R.id.tv_focus)).getText().toString());
	}

	// ---- helpers

	/** 登录后 LoginActivity_001 写下的资料: 山东、理科(科类像从存储读回的一样,不是常量串) */
	private static void loggedIn(String userId) {
		// commit writes the values at once, so the screen opened next reads them.
		prefs().edit().putString("user_id", userId).putString("username", "1001".equals(userId) ? "13800138000" : "13900139000")
				.putString("kemu_type", new String("2")).putString("score", "612").putString("gx_areadata_id", "9")
				.putString("provinceName", "山东").commit();
	}

	private static MainActivity_005 main() {
		// idle lets the main screen's own start-up requests finish before a tab is clicked.
		MainActivity_005 main = Robolectric.buildActivity(MainActivity_005.class).setup().get();
		idle();
		return main;
	}

	/** 主界面切到 tab,点 button,进入它打开的页面 */
	private static <T extends Activity> T open(int tab, int button, Class<T> screen) {
		MainActivity_005 main = main();
		main.findViewById(tab).performClick();
		idle();
		main.findViewById(button).performClick();
		// follow asserts that the started intent targets screen, then sets the screen up and
		// idles.
		return follow(main, screen);
	}

	private static SchoolIntroductionTransBean school(Activity profile) {
		return (SchoolIntroductionTransBean) profile.getIntent().getSerializableExtra("SchoolIntroductionTransBean");
	}

	private static SchoolIntroductionActivity_033 profileFromRanking(int row) {
		SchoolRankingActivity_048 ranking = open(R.id.rb_check, R.id.btn_azy, SchoolRankingActivity_048.class);
		// clickRow adds the header count, so row is an index among data rows.
		clickRow((ListView) ranking.findViewById(R.id.lv_content), row);
		return follow(ranking, SchoolIntroductionActivity_033.class);
	}

	private static String loaded(Activity activity, int webView) {
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
	}

	/** 点显示 text 的视图(或带点击的上层视图) */
	private static void tap(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		// A text inside a clickable layout is tapped through the layout; find returning null fails
		// here.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		// idle delivers the answers to any request the click sent.
		idle();
	}

	/** 显示 text 的可见视图;列表只找它的头部 */
	private static View find(View view, String text) {
		// Hidden views and all their children are skipped, so the same text on a hidden tab never
		// matches.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		// A ListView's own children are its rows, so rows are never searched.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Adapter positions below getHeaderViewsCount are the header views, so only the list's
			// header, such as a query form, is searched.
			for (int i = 0; list.getAdapter() != null && i < list.getHeaderViewsCount(); i++) {
				View found = find(list.getAdapter().getView(i, null, list), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void pickProvince(String name) {
		// The dialog opened last is used, so the click that opens it must come before.
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.getWindow().findViewById(R.id.gv_province_content);
		// populateItems makes the GridView build its items before they are compared by toString.
		shadowOf(grid).populateItems();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(grid.getAdapter().getItem(i).toString())) {
				shadowOf(grid).performItemClick(i);
				idle();
				return;
			}
		}
		// Fails the test when the dialog offers no such province.
		throw new AssertionError("no province " + name);
	}

	private static void pickWheel(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView wheel = (WheelView) dialog.getWindow().findViewById(R.id.wv_conetent);
		// WheelView is not a ListView, so find searches its children for the entry with this text.
		find(wheel, name).performClick();
		// The choice takes effect only through the dialog's confirm button.
		dialog.getWindow().findViewById(R.id.btn_confirm).performClick();
		idle();
	}

	private static int rows(ListView list) {
		// With no adapter set yet the list counts 0; e.g. 4 rows plus one header and one footer
		// give 6 − 1 − 1 = 4.
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			// Data rows start after the headers, so each index is offset by the header count.
			items.add(list.getAdapter().getItem(list.getHeaderViewsCount() + i));
		}
		return items;
	}

	private static String names(ListView list) {
		List<String> names = new ArrayList<>();
		for (Object row : items(list)) {
			names.add(((FocusedMajorBaseResBean) row).getName());
		}
		// Used only as an assertion message.
		return names.toString();
	}

	private static View row(ListView list, int index) {
		// getView with a null convertView builds a new row view, not the one on screen.
		return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
	}

	private static void clickRow(ListView list, int index) {
		// An index of -1 reaches the last header view.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + index);
	}

	/** 行上的关注按钮 */
	private static void toggle(ListView list, int index) {
		// idle delivers the follow request's answer to the row.
		row(list, index).findViewById(R.id.lay_focus).performClick();
		idle();
	}

	/** 点列表底部的“查看更多” */
	private static void loadMore(ListView list) {
		// The last adapter position is the footer; its first child is the 查看更多 button.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		((ViewGroup) footer).getChildAt(0).performClick();
		idle();
	}

	/** 在列表顶部下拉后松手 */
	private static void pull(ListView list) {
		// The three events share one time stamp: a press at y 0, a drag to y 400 and a release
		// there, all at x 10.
		long t = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 400 },
				{ MotionEvent.ACTION_UP, 400 } }) {
			MotionEvent ev = MotionEvent.obtain(t, t, step[0], 10, step[1], 0);
			list.onTouchEvent(ev);
			// Each obtained MotionEvent is recycled after use.
			ev.recycle();
		}
		// idle delivers the refresh's answer before the rows are counted.
		idle();
	}
}
