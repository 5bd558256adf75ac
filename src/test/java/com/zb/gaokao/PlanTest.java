/*
 * Follows the planning flows from MainActivity_005 into the screens they start, against a fresh
 * server for every test, and then pins the rules behind them. These rules cover the admission
 * chance and 冲刺/稳妥/保底 kind, the batch hint by province and 科类, the limits of one slot in the
 * simulated form, and how the personality tests are scored. Each test sets the login preferences
 * with logIn(score) and builds a screen either from a main-tab button or directly from an Intent
 * carrying the bean the app would pass. It then goes on to the next screen with follow(). A choice
 * made on 选择院校专业 reaches the form only through save(), which hands the chooser's result to the
 * form. Lists are read through rows(), which unwraps the header adapter, and are compared as
 * joined strings.
 */
package com.zb.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zb.gaokao.activity.AvoidSameActivity_038;
import com.zb.gaokao.activity.ChooseSchMajorActivity_045;
import com.zb.gaokao.activity.CountDownActivity_015;
import com.zb.gaokao.activity.GKInformationActivity_042;
import com.zb.gaokao.activity.GenerateVolunterTableActivity_027;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MyInterestCollageMajorActivity_051;
import com.zb.gaokao.activity.MyVoluntaryActivity_029;
import com.zb.gaokao.activity.NatureTestActivity_050;
import com.zb.gaokao.activity.NatureTestActivity_50_01;
import com.zb.gaokao.activity.RecommendReasonActivity_046;
import com.zb.gaokao.activity.SchoolAutoRecommendActivity_044;
import com.zb.gaokao.activity.SchoolIntroductionActivity_033;
import com.zb.gaokao.activity.ScoreChooseSchActivity_013;
import com.zb.gaokao.activity.SelectSchollMajorActivity_026;
import com.zb.gaokao.activity.SelectSchollMajorActivity_027;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.SimulateSchoolRegister_025;
import com.zb.gaokao.activity.TextWebViewActivity;
import com.zb.gaokao.activity.VoluntaryReportTimeActivity_053;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.GenerateVolunterBaseResBean;
import com.zb.gaokao.model.GenerateVolunterMajorInfo;
import com.zb.gaokao.model.MyInterestCollageMajorBaseResBean;
import com.zb.gaokao.model.MySimulateRegisterListBaseResBean;
import com.zb.gaokao.model.PiCiTransBean;
import com.zb.gaokao.model.PostSimulateRegisterInfo;
import com.zb.gaokao.model.ScoreChooseSchTransBean;
import com.zb.gaokao.model.ScoredSchoolListBaseResBean;
import com.zb.gaokao.model.SelectSchMajSchoolBaseResBean;
import com.zb.gaokao.model.YearScoreInfo;
import com.zb.gaokao.stub.BackendServer;

import kankan.wheel.widget.WheelView;

import org.belnevio.ordermeal.utils.DateUtil;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The planning jobs of the gaokao part, from the main screen through the real screens,
 * and the rules they rest on. User 1001 is 山东, 理科, 612.
 */
public class PlanTest extends BackendTest {

	/** saved tables and test results live in the stand-in: each test starts from its data */
	@Before
	public void freshBackend() {
		// The new server's url() replaces HttpConnManager.URL; the old address would lead to the
		// stopped server.
		server.stop();
		server = BackendServer.start(0);
		HttpConnManager.URL = server.url();
	}

	// ---- jobs ----

	@Test
	public void schoolsByScoreShowChanceAndLinesOpenTheProfileAndShare() {
		// At 612, user 1001 gets four schools split over 冲刺 and 稳妥 below.
		logIn("612");
		MainActivity_005 main = main();
		// btn_cc on the 志愿 tab opens 成绩择校 on the 冲刺 list.
		tab(main).findViewById(R.id.btn_cc).performClick();
		ScoreChooseSchActivity_013 pick = follow(main, ScoreChooseSchActivity_013.class);
		ListView list = (ListView) pick.findViewById(R.id.lv_content);
		assertEquals("预测结果：（冲刺）", text(pick, R.id.tv_type));
		// Each row is "name percent"; the percent is the chance described in the rule before
		// chanceAndKindFollowTheScoreAgainstPastLines.
		assertEquals("中国海洋大学 21%,山东大学 8%", schools(list));
		ScoredSchoolListBaseResBean ocean = (ScoredSchoolListBaseResBean) rows(list).getItem(0);
		assertEquals("山东", ocean.getGx_areadata_name());
		YearScoreInfo line = ocean.getYearScoreList().get(0);
		// The first past line is read as year, high, average and low.
		assertEquals("2015 642 628 616", line.getYear() + " " + line.getScoreHigh() + " " + line.getScoreAvg() + " " + line.getScoreLow());
		assertEquals(3, ocean.getYearScoreList().size());

		// btn_type_left moves one kind down, from 冲刺 to 稳妥, and from there back.
		pick.findViewById(R.id.btn_type_left).performClick(); // 稳妥
		idle();
		assertEquals("济南大学 82%,青岛大学 75%", schools(list));
		pick.findViewById(R.id.btn_type_left).performClick(); // 冲刺 again
		idle();
		// Row 1 of the wrapped adapter is 山东大学, and its view's click starts the profile.
		rows(list).getView(1, null, list).performClick();
		Intent open = shadowOf(pick).getNextStartedActivity();
		pointAppAt(OFFLINE); // offline: sharing a profile whose details never came
		// The offline profile only has to survive its share click; an exception would fail the
		// test.
		Robolectric.buildActivity(SchoolIntroductionActivity_033.class, open).setup().get().findViewById(R.id.btn_share_click).performClick();
		idle();
		pointAppAt(server.url());
		// The same intent, built again once back online, loads the school's details.
		SchoolIntroductionActivity_033 profile = Robolectric.buildActivity(SchoolIntroductionActivity_033.class, open).setup().get();
		idle();
		assertEquals("山东大学", text(profile, R.id.tv_school_name));
		rows(list).getView(0, null, list).performClick(); // a school the planning lists once held alone
		profile = Robolectric.buildActivity(SchoolIntroductionActivity_033.class, shadowOf(pick).getNextStartedActivity()).setup().get();
		idle();
		assertEquals("中国海洋大学", text(profile, R.id.tv_school_name));

		// but_ss_share shares the list screen itself; its text opens with 推荐院校.
		pick.findViewById(R.id.but_ss_share).performClick();
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) ((ViewGroup) panel.getContentView()).getChildAt(0)).getChildAt(0).performClick();
		Intent share = shadowOf(pick).getNextStartedActivity();
		String sent = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(sent, sent.startsWith("推荐院校\n输入您的报考信息"));
	}

	@Test
	public void simulatedApplicationIsSavedShowsItsTableAndJoinsMyVoluntary() {
		logIn("612");
		MainActivity_005 main = main();
		// s_rll_mntb on the 志愿 tab leads to the batch list.
		tab(main).findViewById(R.id.s_rll_mntb).performClick();
		SimulateRegisterActivity_024 batches = follow(main, SimulateRegisterActivity_024.class);
		// 612 in 山东 理科 reaches the first batch's line.
		assertEquals("根据您当前的成绩，您最适合填报 第1批 本科 院校。", text(batches, R.id.tv_alert));
		ListView rows = (ListView) batches.findViewById(R.id.lv_get_integration_list);
		// Ticking cb_start on row 0 opens the form for that batch.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.cb_start).performClick();
		SimulateSchoolRegister_025 form = follow(batches, SimulateSchoolRegister_025.class);
		assertTrue(text(form, R.id.tv_title), text(form, R.id.tv_title).endsWith("本科 第1批 院校志愿模拟填报"));

		SelectSchollMajorActivity_026 select = choose(form, R.id.a_tv_schoolName);
		ExpandableListAdapter schools = ((ExpandableListView) select.findViewById(R.id.exp_lv_content)).getExpandableListAdapter();
		// Group 1 of the chooser's school list is 山东大学.
		assertEquals("山东大学", ((SelectSchMajSchoolBaseResBean) schools.getGroup(1)).getName());
		chooseSchool(select, 1);
		chooseMajor(select, 1, 0);
		// Majors 0 and 5 fill major1 and major2 in the order they were ticked, so major2 shows the
		// sixth major, 临床医学.
		chooseMajor(select, 1, 5);
		save(select, form);
		assertEquals("山东大学", text(form, R.id.a_tv_schoolName));
		assertEquals("临床医学", text(form, R.id.a_tv_major2));

		// The 提交 button is found by its text.
		findByText(form, "提交").performClick();
		idle();
		GenerateVolunterTableActivity_027 table = follow(form, GenerateVolunterTableActivity_027.class);
		assertTrue(text(table, R.id.tv_introduce), text(table, R.id.tv_introduce).startsWith("李明 同学 \n您本次成绩是 612 分"));
		ListView slots = (ListView) table.findViewById(R.id.lv_content);
		GenerateVolunterBaseResBean a = (GenerateVolunterBaseResBean) slots.getAdapter().getItem(0);
		// Slot A holds 山东大学, with 服从调剂 as "1".
		assertEquals("A 山东大学 1", a.getType() + " " + a.getGxName() + " " + a.getIsRegulate());
		assertEquals("计算机科学与技术,临床医学", majors(a));

		// MyVoluntaryActivity_029 is built directly, because the saved table is looked up by the
		// user in the preferences.
		MyVoluntaryActivity_029 mine = Robolectric.buildActivity(MyVoluntaryActivity_029.class).setup().get();
		idle();
		// Position 1 of the header-wrapped adapter is the newest table, id 8, for batch 1 at 612.
		MySimulateRegisterListBaseResBean saved = (MySimulateRegisterListBaseResBean) ((ListView) mine.findViewById(R.id.lv_content)).getAdapter().getItem(1);
		assertEquals("8 1 612", saved.getId() + " " + saved.getPi_ci() + " " + saved.getScore());
		// The create time starts with today's date, in the format DateUtil.getFormatDate() uses.
		assertTrue(saved.getCreate_time().startsWith(DateUtil.getFormatDate()));

		// a slot chosen again with fewer majors shows only those
		select = choose(form, R.id.b_tv_schoolName);
		chooseSchool(select, 1);
		chooseMajor(select, 1, 0);
		chooseMajor(select, 1, 5);
		save(select, form);
		// Slot B first gets the same two majors as slot A did.
		assertEquals("临床医学", text(form, R.id.b_tv_major2));
		select = choose(form, R.id.b_tv_schoolName);
		chooseSchool(select, 1);
		chooseMajor(select, 1, 0);
		save(select, form);
		// Saved again with only major 0, the slot clears major2 to "" instead of keeping 临床医学.
		assertEquals("", text(form, R.id.b_tv_major2));
	}

	@Test
	public void myVoluntaryPagesOlderTablesOpensOneAndAvoidSameCountsOthers() {
		logIn("612");
		MainActivity_005 main = main();
		// The mine tab's btn_zyb opens the list of saved tables.
		main.findViewById(R.id.rb_mine).performClick();
		idle();
		tab(main).findViewById(R.id.btn_zyb).performClick();
		MyVoluntaryActivity_029 mine = follow(main, MyVoluntaryActivity_029.class);
		ListView list = (ListView) mine.findViewById(R.id.lv_content);
		// The first page is five tables, newest first; loadMore() adds the older table 1.
		assertEquals("7,6,5,4,2", tableIds(list));
		loadMore(list);
		assertEquals("7,6,5,4,2,1", tableIds(list));

		// Position 1 is the first table in the list, 7, past the header row.
		shadowOf(list).performItemClick(1);
		GenerateVolunterTableActivity_027 table = follow(mine, GenerateVolunterTableActivity_027.class);
		assertTrue(text(table, R.id.tv_introduce), text(table, R.id.tv_introduce).contains("批次：本科 第1批"));
		ListView slots = (ListView) table.findViewById(R.id.lv_content);
		// Table 7 holds three slots, and the first answers 服从调剂 with 是.
		assertEquals(3, slots.getAdapter().getCount());
		assertEquals("服从调剂：是", text(slots.getAdapter().getView(0, null, slots), R.id.tv_adapter));

		// btn_fzc is on the same mine tab, which is still shown.
		tab(main).findViewById(R.id.btn_fzc).performClick();
		AvoidSameActivity_038 avoid = follow(main, AvoidSameActivity_038.class);
		ListView same = (ListView) avoid.findViewById(R.id.lv_content);
		View shanda = same.getAdapter().getView(0, null, same);
		ListView majors = (ListView) shanda.findViewById(R.id.lv_sub_content);
		assertEquals("已经有1人填报", text(majors.getAdapter().getView(0, null, majors), R.id.tv_admit_count)); // 计算机, also 1002's
		// A major that no one else chose hides its count view instead of showing 0.
		assertEquals(View.GONE, majors.getAdapter().getView(1, null, majors).findViewById(R.id.tv_admit_count).getVisibility());
	}

	@Test
	public void simplePersonalityTestEarnsPointsAndShowsInterestMajorsByLevel() {
		logIn("612");
		MainActivity_005 main = main();
		main.findViewById(R.id.rb_find).performClick();
		idle();
		// Logged in with hasTested unset, btn_xqyx opens the choice between the simple and the pro
		// test.
		tab(main).findViewById(R.id.btn_xqyx).performClick();
		MajorRecommendActivity_049 choice = follow(main, MajorRecommendActivity_049.class);
		choice.findViewById(R.id.btn_test_simple).performClick();
		idle();
		NatureTestActivity_050 test = follow(choice, NatureTestActivity_050.class);
		assertEquals("1、你喜欢钻研数学题或科学问题吗？", text(test, R.id.tv_question));
		answer(test, "是否否是是否"); // 研究型 2, 社会型 1, 事务型 0
		// The winning type is stored under natureName for the interest screen.
		assertEquals("研究型", prefs().getString("natureName", ""));
		MyInterestCollageMajorActivity_051 interest = follow(test, MyInterestCollageMajorActivity_051.class);
		ListView list = (ListView) interest.findViewById(R.id.lv_content);
		assertEquals("计算机科学与技术,数学与应用数学,物理学", names(list));
		// btnSci switches the list from 本科 majors to 专科 majors.
		interest.findViewById(R.id.btnSci).performClick(); // 专科
		idle();
		assertEquals("计算机应用技术,软件技术", names(list));

		// A fresh main screen reads the points from the server, so the reward for the finished
		// test shows.
		MainActivity_005 again = main();
		again.findViewById(R.id.rb_mine).performClick();
		idle();
		assertEquals("积分125分", text(tab(again), R.id.tv_jifen)); // 120 + 5 for the test
	}

	@Test
	public void newsByCategoryAndTheCountdownOpenTheirArticles() {
		MainActivity_005 main = main();
		main.findViewById(R.id.rb_find).performClick();
		idle();
		tab(main).findViewById(R.id.btn_gkzx).performClick();
		GKInformationActivity_042 news = follow(main, GKInformationActivity_042.class);
		android.widget.AdapterView<?> strip = (android.widget.AdapterView<?>) news.findViewById(R.id.lv_title);
		ListView list = (ListView) news.findViewById(R.id.lv_content);
		// The first category's article ids are kept to compare with later lists.
		String first = articles(list);
		shadowOf(strip).performItemClick(2); // 政策解读
		idle();
		// 政策解读 has other articles, so the joined ids must differ.
		assertTrue(!first.equals(articles(list)));
		// Position 1 of the header-wrapped adapter is the first article, the same position that is
		// clicked next.
		ArticleInformationInfo policy = (ArticleInformationInfo) list.getAdapter().getItem(1);
		shadowOf(list).performItemClick(1);
		idle();
		TextWebViewActivity page = follow(news, TextWebViewActivity.class);
		assertEquals(policy.getTitle(), text(page, R.id.tv_wv_title));
		// openOffline() builds the screen again from the same intent while the app has no server,
		// so its list starts empty.
		GKInformationActivity_042 offlineNews = openOffline(GKInformationActivity_042.class, news.getIntent());
		offlineNews.onLoadMore(); // on the empty list: the first page of the first category
		idle();
		assertEquals(first, articles((ListView) offlineNews.findViewById(R.id.lv_content)));

		tab(main).findViewById(R.id.btn_djs).performClick();
		CountDownActivity_015 countdown = follow(main, CountDownActivity_015.class);
		// The days are compared with the integer part of DateUtil.getGKDays(), as on the 志愿 tab.
		assertEquals(String.valueOf((int) DateUtil.getGKDays()), text(countdown, R.id.tv_gk_days));
		ListView days = (ListView) countdown.findViewById(R.id.lv_xlistview);
		ArticleInformationInfo tip = (ArticleInformationInfo) days.getAdapter().getItem(2); // XListView's header, then ours
		shadowOf(days).performItemClick(2);
		idle();
		TextWebViewActivity article = follow(countdown, TextWebViewActivity.class);
		assertEquals(tip.getTitle(), text(article, R.id.tv_wv_title));
		// The article body arrives through loadDataWithBaseURL.
		assertTrue(shadowOf((WebView) article.findViewById(R.id.inc_webview)).getLastLoadDataWithBaseURL().data.contains("正文"));

		// opened offline, a pull loads the first page
		CountDownActivity_015 offline = openOffline(CountDownActivity_015.class, countdown.getIntent());
		// The offline copy's refresh must bring as many rows as the online list holds.
		offline.onRefresh();
		idle();
		assertEquals(days.getAdapter().getCount(), ((ListView) offline.findViewById(R.id.lv_xlistview)).getAdapter().getCount());
	}

	@Test
	public void screensNothingElseStartsOpenWithTheirData() {
		logIn("612");
		// The form is built for batch "1" 本科 without going through the batch list.
		SimulateSchoolRegister_025 form = form("1", "本科");
		findByText(form, "选择批次").performClick();
		// 选择批次 opens SchoolAutoRecommendActivity_044, which lists three batches.
		SchoolAutoRecommendActivity_044 batches = follow(form, SchoolAutoRecommendActivity_044.class);
		assertEquals(3, ((ListView) batches.findViewById(R.id.lv_get_integration_list)).getAdapter().getCount());

		// ChooseSchMajorActivity_045 needs no extras and starts with two groups.
		ChooseSchMajorActivity_045 choose = Robolectric.buildActivity(ChooseSchMajorActivity_045.class).setup().get();
		idle();
		ExpandableListView groups = (ExpandableListView) choose.findViewById(R.id.exp_lv_content);
		assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
		choose.findViewById(R.id.btn_baodi).performClick();
		idle();
		// After btn_baodi, group 0 is 北京工商大学, and its second line gives the chance as 99%.
		View group = groups.getExpandableListAdapter().getGroupView(0, false, null, groups);
		assertEquals("北京工商大学", text(group, android.R.id.text1));
		assertEquals("录取概率：99%", text(group, android.R.id.text2));

		// SelectSchollMajorActivity_027 receives a slot that carries only its type "A".
		Intent copy = new Intent(RuntimeEnvironment.getApplication(), SelectSchollMajorActivity_027.class);
		copy.putExtra("PostSimulateRegisterInfo", slot("A"));
		SelectSchollMajorActivity_027 select = Robolectric.buildActivity(SelectSchollMajorActivity_027.class, copy).setup().get();
		idle();
		ExpandableListView schools = (ExpandableListView) select.findViewById(R.id.exp_lv_content);
		assertEquals(2, schools.getExpandableListAdapter().getGroupCount());
		select.findViewById(R.id.btn_baodi).performClick();
		idle();
		assertEquals("北京工商大学", ((SelectSchMajSchoolBaseResBean) schools.getExpandableListAdapter().getGroup(0)).getName());

		// testType "2" selects the pro test, which counts nine questions.
		Intent pro = new Intent(RuntimeEnvironment.getApplication(), NatureTestActivity_50_01.class).putExtra("testType", "2");
		NatureTestActivity_50_01 test = Robolectric.buildActivity(NatureTestActivity_50_01.class, pro).setup().get();
		idle();
		assertEquals("共有9题,剩余8题", text(test, R.id.tv_question_count));

		RecommendReasonActivity_046 reason = Robolectric.buildActivity(RecommendReasonActivity_046.class).setup().get();
		// The reason page's content is passed to loadData, and the check looks for "hello" in it.
		assertTrue(shadowOf((WebView) reason.findViewById(R.id.wv_content)).getLastLoadData().data.contains("hello"));
		VoluntaryReportTimeActivity_053 time = Robolectric.buildActivity(VoluntaryReportTimeActivity_053.class).setup().get();
		idle();
		assertEquals("志愿填报时间", text(time, R.id.title_name));
	}

	// ---- rules ----

	/** chance = 100 / (1 + e^(-(score - mean of the yearly averages) / 10)); 冲刺 -30..0, 稳妥 0..20, 保底 20..60 */
	@Test
	public void chanceAndKindFollowTheScoreAgainstPastLines() {
		// Worked through the formula: a score equal to the mean gives 100 / (1 + 1) = 50%, 20
		// above gives about 88%, 60 above about 99.75%, and 30 below about 4.7%. So 冲刺 rows fall
		// between about 5% and 50%, 稳妥 between 50% and 88%, and 保底 above 88%.
		logIn("612");
		// transType "3" gives the 稳妥 list: 82% and 75% lie within 50–88%.
		ScoreChooseSchActivity_013 reach = pick("3");
		assertEquals("济南大学 82%,青岛大学 75%", schools(listOf(reach)));
		// opened offline, a pull loads the first page
		ScoreChooseSchActivity_013 offline = openOffline(ScoreChooseSchActivity_013.class, reach.getIntent());
		// onRefresh() on the offline copy loads the first page and gives the same two schools.
		offline.onRefresh();
		idle();
		assertEquals("济南大学 82%,青岛大学 75%", schools(listOf(offline)));
		// transType "4" is 保底: 99% and 95% lie above 88%.
		assertEquals("北京工商大学 99%,山东师范大学 95%", schools(listOf(pick("4"))));
		logIn("560");
		// At 560, 山东师范大学, which was 保底 at 612, becomes a 冲刺 school at 10%.
		assertEquals("山东师范大学 10%", schools(listOf(pick("2"))));
		// 北京工商大学 drops from 99% to 60%, which is 稳妥.
		assertEquals("北京工商大学 60%", schools(listOf(pick("3"))));
	}

	@Test
	public void moreConditionsFilterBySchoolArea() {
		logIn("612");
		// transType "0" is built with dataAdd false, and the list stays empty until a score is
		// chosen.
		ScoreChooseSchActivity_013 pick = pick("0");
		ListView list = listOf(pick);
		assertEquals(0, rows(list).getCount());
		// et_score opens the wheel dialog; the three wheel positions set the score, and
		// btn_queding confirms it.
		pick.findViewById(R.id.et_score).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		((WheelView) wheels.findViewById(R.id.wv_conetent1)).setCurrentItem(6);
		((WheelView) wheels.findViewById(R.id.wv_conetent2)).setCurrentItem(1);
		((WheelView) wheels.findViewById(R.id.wv_conetent3)).setCurrentItem(2);
		wheels.findViewById(R.id.btn_queding).performClick();
		pick.findViewById(R.id.btn_type_Right).performClick(); // 保底, in the student's own province
		idle();
		// Kept to 山东, 保底 holds only 山东师范大学.
		assertEquals("山东师范大学 95%", schools(list));

		View more = pick.findViewById(R.id.lay_more_condition);
		assertEquals(View.GONE, more.getVisibility());
		// btn_show_more shows lay_more_condition and its label becomes 收起.
		pick.findViewById(R.id.btn_show_more).performClick();
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("收起", text(pick, R.id.btn_show_more));
		// tv_area_choose opens the province dialog; chooseProvince() fails with an AssertionError
		// when the name is missing.
		pick.findViewById(R.id.tv_area_choose).performClick();
		chooseProvince("全国范围");
		findByText(pick, "开始推荐").performClick();
		idle();
		// 全国范围 adds the 北京 school, and 北京 alone keeps only it.
		assertEquals("北京工商大学 99%,山东师范大学 95%", schools(list));
		pick.findViewById(R.id.tv_area_choose).performClick();
		chooseProvince("北京");
		findByText(pick, "开始推荐").performClick();
		idle();
		assertEquals("北京工商大学 99%", schools(list));
	}

	@Test
	public void batchesFollowProvinceAndKind() {
		// logIn("500") gives 山东 理科 at 500; each batchHint() builds a new screen, so it reads the
		// score written last.
		logIn("500");
		assertEquals("根据您当前的成绩，您最适合填报 第2批 本科 院校。", batchHint());
		prefs().edit().putString("score", "565").commit();
		// 565 reaches the 理科 first-batch line, but once kemu_type is "1" it falls short of 文科's
		// 568.
		assertEquals("根据您当前的成绩，您最适合填报 第1批 本科 院校。", batchHint());
		prefs().edit().putString("kemu_type", "1").commit();
		assertEquals("根据您当前的成绩，您最适合填报 第2批 本科 院校。", batchHint()); // 文科 line 568
		// For 北京, row 0 shows the 2015 文科 control line, 579.
		prefs().edit().putString("gx_areadata_id", "2").putString("provinceName", "北京").commit();
		SimulateRegisterActivity_024 beijing = Robolectric.buildActivity(SimulateRegisterActivity_024.class).setup().get();
		idle();
		ListView rows = (ListView) beijing.findViewById(R.id.lv_get_integration_list);
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals(" 文科： 579", text(first, R.id.tv_wenke));
		assertEquals("2015 批次控制线", text(first, R.id.tv_control_line));
	}

	/** 026: one school per slot (another school clears the majors), at most five majors */
	@Test
	public void aSlotHoldsOneSchoolAndAtMostFiveMajors() {
		logIn("612");
		SimulateSchoolRegister_025 form = form("1", "本科");
		SelectSchollMajorActivity_026 select = choose(form, R.id.a_tv_schoolName);
		// School 0 and its major 0 are chosen first, so the switch to school 1 can show that the
		// major is cleared.
		chooseSchool(select, 0);
		chooseMajor(select, 0, 0);
		chooseSchool(select, 1); // 山东大学 replaces 中国海洋大学 and its major
		// Six majors are ticked, 0 to 5; only the first five are kept, so major 5, 临床医学, is absent
		// from the submitted list.
		for (int major = 0; major < 6; major++) {
			chooseMajor(select, 1, major);
		}
		save(select, form);
		assertEquals("山东大学", text(form, R.id.a_tv_schoolName));
		assertEquals("计算机科学与技术", text(form, R.id.a_tv_major1));
		assertEquals("物理学", text(form, R.id.a_tv_major5));

		findByText(form, "提交").performClick();
		idle();
		GenerateVolunterTableActivity_027 table = follow(form, GenerateVolunterTableActivity_027.class);
		GenerateVolunterBaseResBean a = (GenerateVolunterBaseResBean) ((ListView) table.findViewById(R.id.lv_content)).getAdapter().getItem(0);
		// The submitted slot lists the five kept majors in the order they were ticked.
		assertEquals("计算机科学与技术,软件工程,电子信息工程,数学与应用数学,物理学", majors(a));
	}

	/** a school may be filled in once per table; an added slot keeps its 服从调剂 answer */
	@Test
	public void aSchoolGoesInOneSlotAndAnAddedSlotKeepsItsRegulateAnswer() {
		logIn("612");
		SimulateSchoolRegister_025 form = form("1", "本科");
		SelectSchollMajorActivity_026 select = choose(form, R.id.a_tv_schoolName);
		chooseSchool(select, 0);
		chooseMajor(select, 0, 0);
		save(select, form);
		// a_tv_add adds slot B below slot A.
		form.findViewById(R.id.a_tv_add).performClick();
		select = choose(form, R.id.b_tv_schoolName);
		// Slot B gets the same school as A with another major, which is rejected when the form is
		// submitted.
		chooseSchool(select, 0);
		chooseMajor(select, 0, 1);
		save(select, form);
		findByText(form, "提交").performClick();
		idle();
		// Submitting is refused with a toast that names the repeated school.
		assertEquals("中国海洋大学只能填报一次", ShadowToast.getTextOfLatestToast());

		select = choose(form, R.id.b_tv_schoolName);
		// btn_wentuo switches the chooser to the 稳妥 list, where group 1 is 青岛大学.
		select.findViewById(R.id.btn_wentuo).performClick();
		idle();
		chooseSchool(select, 1); // 青岛大学
		chooseMajor(select, 1, 0);
		save(select, form);
		findByText(form, "提交").performClick();
		idle();
		GenerateVolunterTableActivity_027 table = follow(form, GenerateVolunterTableActivity_027.class);
		GenerateVolunterBaseResBean b = (GenerateVolunterBaseResBean) ((ListView) table.findViewById(R.id.lv_content)).getAdapter().getItem(1);
		// Slot B keeps 服从调剂 as "1" after being filled again.
		assertEquals("B 青岛大学 1", b.getType() + " " + b.getGxName() + " " + b.getIsRegulate());
	}

	/** the pro test asks its own questions; the kind with the most 是 answers wins */
	@Test
	public void proTestAsksItsOwnQuestionsAndTheMostYesKindWins() {
		logIn("612");
		MajorRecommendActivity_049 choice = Robolectric.buildActivity(MajorRecommendActivity_049.class).setup().get();
		// btn_test_pro opens NatureTestActivity_050 with the pro question set.
		choice.findViewById(R.id.btn_test_pro).performClick();
		NatureTestActivity_050 test = follow(choice, NatureTestActivity_050.class);
		assertEquals("1、你喜欢独立思考、自己找出问题的答案吗？", text(test, R.id.tv_question));
		answer(test, "否否否否是否是是是"); // 研究型 0, 社会型 1, 事务型 3
		// 事务型, with three 是 answers, beats 社会型 with one and 研究型 with none.
		assertEquals("事务型", prefs().getString("natureName", ""));
		MyInterestCollageMajorActivity_051 interest = follow(test, MyInterestCollageMajorActivity_051.class);
		assertEquals("经济学,金融学", names((ListView) interest.findViewById(R.id.lv_content)));
	}

	// ---- helpers ----

	/** the preferences LoginActivity_001 writes for user 1001 (山东, 理科), with the given score */
	private static void logIn(String score) {
		// Unlike the other test file's logIn(), no icon is stored, and the score comes from the
		// caller.
		prefs().edit().putString("user_id", "1001").putString("username", "13800138000").putString("name", "李明")
				.putString("sex", "1").putString("kemu_type", "2").putString("score", score)
				.putString("gx_areadata_id", "9").putString("provinceName", "山东").putInt("login_type", 1).commit();
	}

	private static MainActivity_005 main() {
		// The activity is returned after idle(), not its controller, because these tests never
		// pause it.
		MainActivity_005 main = Robolectric.buildActivity(MainActivity_005.class).setup().get();
		idle();
		return main;
	}

	private static View tab(Activity main) {
		// Pending fragment changes are run first, so a tab that was just clicked is the one that
		// is found.
		main.getFragmentManager().executePendingTransactions();
		return main.getFragmentManager().findFragmentById(R.id.fragment_container).getView();
	}

	/** builds the activity the last one started, expecting its class */
	private static View findByText(Activity a, String text) {
		// The search starts at the decor view, so any view of the window can match the text.
		return findByText(a.getWindow().getDecorView(), text);
	}

	private static Adapter rows(ListView list) {
		// The cast expects a header-wrapped adapter; a list without one would throw
		// ClassCastException.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Rows are joined as "name percent", for example "济南大学 82%,青岛大学 75%".
	 */
	private static String schools(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows(list).getCount(); i++) {
			ScoredSchoolListBaseResBean s = (ScoredSchoolListBaseResBean) rows(list).getItem(i);
			sb.append(sb.length() == 0 ? "" : ",").append(s.getName()).append(' ').append(s.getPercent());
		}
		return sb.toString();
	}

	/** 成绩择校 opened as the volunteer tab opens it, with transType 0-4 */
	private static ScoreChooseSchActivity_013 pick(String transType) {
		// dataAdd is false only for transTypes "0" and "1"; with "0" the list starts empty, as
		// moreConditionsFilterBySchoolArea shows.
		ScoreChooseSchTransBean bean = new ScoreChooseSchTransBean();
		bean.setTransType(transType);
		bean.setDataAdd(!"0".equals(transType) && !"1".equals(transType));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreChooseSchActivity_013.class);
		intent.putExtra("ScoreChooseSchTransBean", bean);
		ScoreChooseSchActivity_013 pick = Robolectric.buildActivity(ScoreChooseSchActivity_013.class, intent).setup().get();
		idle();
		return pick;
	}

	private static ListView listOf(Activity a) {
		return (ListView) a.findViewById(R.id.lv_content);
	}

	/**
	 * The first matching cell is clicked and the search stops; an unknown name fails the test.
	 */
	private static void chooseProvince(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.getWindow().findViewById(R.id.gv_province_content);
		shadowOf(grid).populateItems();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((DropListBaseResBean) grid.getAdapter().getItem(i)).getName())) {
				shadowOf(grid).performItemClick(i);
				return;
			}
		}
		throw new AssertionError("no province " + name);
	}

	/**
	 * A new SimulateRegisterActivity_024 is built on every call, so the hint follows the current
	 * preferences.
	 */
	private static String batchHint() {
		SimulateRegisterActivity_024 batches = Robolectric.buildActivity(SimulateRegisterActivity_024.class).setup().get();
		idle();
		return text(batches, R.id.tv_alert);
	}

	private static PostSimulateRegisterInfo slot(String type) {
		// Only the slot type is set; the other fields keep their defaults.
		PostSimulateRegisterInfo info = new PostSimulateRegisterInfo();
		info.setType(type);
		return info;
	}

	/** 院校志愿模拟填报 for a batch, as the batch list opens it */
	private static SimulateSchoolRegister_025 form(String piCi, String type) {
		// An empty volunteerId with volunteerType "0" is the bean that the form receives here.
		PiCiTransBean bean = new PiCiTransBean();
		bean.setPi_ci(piCi);
		bean.setPi_ci_type(type);
		bean.setVolunteerId("");
		bean.setVolunteerType("0");
		Bundle bundle = new Bundle();
		bundle.putSerializable("PiCiTransBean", bean);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateSchoolRegister_025.class).putExtras(bundle);
		SimulateSchoolRegister_025 form = Robolectric.buildActivity(SimulateSchoolRegister_025.class, intent).setup().get();
		idle();
		return form;
	}

	/** taps a slot's 选择院校 and opens 选择院校专业 for it */
	private static SelectSchollMajorActivity_026 choose(SimulateSchoolRegister_025 form, int slotView) {
		// The slot's school view starts the chooser, which follow() builds and returns.
		form.findViewById(slotView).performClick();
		return follow(form, SelectSchollMajorActivity_026.class);
	}

	private static ExpandableListView schoolList(Activity select) {
		return (ExpandableListView) select.findViewById(R.id.exp_lv_content);
	}

	/** "选为X志愿" on a school */
	private static void chooseSchool(Activity select, int group) {
		ExpandableListView list = schoolList(select);
		// A fresh group view is built with isExpanded true, and a click on its btn_choose_admit
		// picks that school.
		list.getExpandableListAdapter().getGroupView(group, true, null, list).findViewById(R.id.btn_choose_admit).performClick();
	}

	/** the "选为专业" box of a school's major */
	private static void chooseMajor(Activity select, int group, int child) {
		ExpandableListView list = schoolList(select);
		((CheckBox) list.getExpandableListAdapter().getChildView(group, child, false, null, list)
				.findViewById(R.id.cb_choose_major)).performClick();
	}

	/** 保存, and the form receives the slot */
	private static void save(Activity select, SimulateSchoolRegister_025 form) {
		// btn_right_click is 保存; the chooser must end with RESULT_CODE.
		select.findViewById(R.id.btn_right_click).performClick();
		assertEquals(SelectSchollMajorActivity_026.RESULT_CODE, shadowOf(select).getResultCode());
		// receiveResult() passes the chooser's intent, code and data to the form, which is how the
		// slot gets filled.
		shadowOf(form).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	private static String majors(GenerateVolunterBaseResBean school) {
		StringBuilder sb = new StringBuilder();
		// The slot's majors are joined by name in their stored order.
		for (GenerateVolunterMajorInfo m : school.getSpecialtyList()) {
			sb.append(sb.length() == 0 ? "" : ",").append(m.getSpecialtyName());
		}
		return sb.toString();
	}

	private static String tableIds(ListView list) {
		StringBuilder sb = new StringBuilder();
		// The ids are read from the unwrapped adapter, so the header and footer rows are not
		// counted.
		for (int i = 0; i < rows(list).getCount(); i++) {
			sb.append(sb.length() == 0 ? "" : ",").append(((MySimulateRegisterListBaseResBean) rows(list).getItem(i)).getId());
		}
		return sb.toString();
	}

	/** XListView's footer "查看更多" */
	private static void loadMore(ListView list) {
		// As in MainTabsTest, the last position is the footer, and its first child takes the
		// click.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.getChildAt(0).performClick();
		idle();
	}

	/** 是/否 for each question in turn */
	private static void answer(Activity test, String answers) {
		for (char c : answers.toCharArray()) {
			// Any character other than 是 counts as 否, one click per question in turn.
			test.findViewById(c == '是' ? R.id.btn_yes : R.id.btn_no).performClick();
		}
		idle();
	}

	private static String names(ListView list) {
		StringBuilder sb = new StringBuilder();
		// This list is read without unwrapping, which assumes it has no header rows.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			sb.append(sb.length() == 0 ? "" : ",").append(((MyInterestCollageMajorBaseResBean) list.getAdapter().getItem(i)).getName());
		}
		return sb.toString();
	}

	private static String articles(ListView list) {
		StringBuilder sb = new StringBuilder();
		// The article ids are joined from the unwrapped adapter, so two lists can be compared as
		// strings.
		for (int i = 0; i < rows(list).getCount(); i++) {
			sb.append(sb.length() == 0 ? "" : ",").append(((ArticleInformationInfo) rows(list).getItem(i)).getId());
		}
		return sb.toString();
	}
}
