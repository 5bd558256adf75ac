/*
 * Drives the quiz screens through Robolectric against the BackendServer held by BackendTest. It
 * answers the first question set and checks the match result, recommendations, points board and
 * title bar, and it checks scoring rules by posting to the backend directly. logIn restarts the
 * server before every test, points HttpConnManager at it and stores ME's credentials, so each test
 * starts from seeded data with nothing left from another test. touchAt and answerFirstSet turn
 * steps into real touches and clicks on the shown fragment, and post reads back what the backend
 * stored. The inherited idle and follow are used after every click that starts work or an
 * activity.
 */
package com.oblaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblaria.activity.AdWebviewActivity;
import com.oblaria.activity.AnswerMatchingActivity;
import com.oblaria.activity.AnswerResultActivity;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.OtherHomePageActivity;
import com.oblaria.activity.QuestionActivity;
import com.oblaria.activity.QuestionMatchActivity;
import com.oblaria.activity.RecommendListActivity;
import com.oblaria.activity.ScoreBoardActivity;
import com.oblaria.activity.ScoreDetailActivity;
import com.oblaria.bean.CmquestionEntity;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuesCmquestionoptionBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.fragment.QuesFragment;
import com.oblaria.fragment.QuesLSelectFragment;
import com.oblaria.fragment.QuesPicFragment;
import com.oblaria.fragment.QuesSelectFragment;
import com.oblaria.fragment.QuesSfFragment;
import com.oblaria.service.TagService;
import com.selrelio.service.XXService;
import com.zb.gaokao.BackendTest;
import com.zb.gaokao.R;
import com.zb.gaokao.stub.BackendServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.belnevio.ordermeal.activity.MainCartActivity;
import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Answer a question set, its result, recommended friends, the points board, the title bar. */
public class QuizTest extends BackendTest {
	/**
	 * Accounts seeded in the backend. ME is the logged-in one, and WANG and ZHAO are the other
	 * answerers that every similarity figure below is computed against.
	 */
	static final String ME = "13900000001";
	static final String WANG = "13900000002";
	static final String ZHAO = "13900000003";

	@Before
	public void logIn() {
		// 每个测试从播种的数据开始
		server.stop();
		// A fresh server per test discards answers stored by the previous test.
		// HttpConnManager.URL is reassigned after the restart because the screens send requests
		// through it and the new server's url can differ.
		server = BackendServer.start(0);
		HttpConnManager.URL = server.url();
		// Written before any activity is built, since the screens read the account from default
		// preferences.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("account", ME).putString("password", "li123456").commit();
		// AnswerResultActivity binds TagService; hand it the real service's binder
		TagService tags = Robolectric.buildService(TagService.class).create().get();
		// Registering this binder makes a bindService call for the TagService component connect to
		// the instance created just above.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), TagService.class), tags.onBind(null));
	}

	private static Fragment shown(FragmentActivity a) {
		// Each answer replaces the fragment in question_layout, so callers look it up again after
		// every idle instead of keeping a reference.
		return a.getSupportFragmentManager().findFragmentById(R.id.question_layout);
	}

	/** 在圆形进度条上按下,角度从正上方顺时针算 */
	private static void touchAt(View bar, double degrees) {
		// Picks the point 100 px from the bar's centre at the given angle, measured clockwise from
		// the top. Example: 90° gives (cx+100, cy) and 180° gives (cx, cy+100). For 250°, sin is
		// about -0.94 and cos about -0.34, so the touch lands near (cx-94, cy+34), lower left.
		float x = bar.getWidth() / 2f + (float) (100 * Math.sin(Math.toRadians(degrees)));
		float y = bar.getHeight() / 2f - (float) (100 * Math.cos(Math.toRadians(degrees)));
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; the text assertion after the call shows that a press alone
		// selects the option.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** 从答题匹配页答完第一组题(与王芳的答案相同),到答题匹配结果页 */
	private static QuestionMatchActivity answerFirstSet(AnswerMatchingActivity hub) {
		hub.findViewById(R.id.answer_matching).performClick();
		QuestionActivity q = follow(hub, QuestionActivity.class);
		// 101 量表题: 五个选项,第 4 个在 216°-288°
		QuesFragment scale = (QuesFragment) shown(q);
		assertEquals("你对现在的生活满意吗?", ((TextView) scale.getView().findViewById(R.id.question_question)).getText().toString());
		touchAt(scale.getView().findViewById(R.id.seekbar), 250);
		assertEquals("比较满意", ((TextView) scale.getView().findViewById(R.id.text1)).getText().toString());
		scale.getView().findViewById(R.id.button).performClick();
		// idle lets the next question's fragment be committed before the next shown(q) lookup.
		idle();
		// 102 是非题: 相信
		shown(q).getView().findViewById(R.id.question_sf_right).performClick();
		idle();
		// 103 图片题: 第一幅
		assertTrue(shown(q) instanceof QuesPicFragment);
		shown(q).getView().findViewById(R.id.question_pic_right1).performClick();
		idle();
		// 104 选择题: 约朋友聚会
		assertEquals("约朋友聚会", ((TextView) shown(q).getView().findViewById(R.id.question_select2)).getText().toString());
		shown(q).getView().findViewById(R.id.question_select2).performClick();
		idle();
		// 105 长选择题: 问清楚用途再决定借多少;第 4 个按钮没有选项
		assertEquals(View.INVISIBLE, shown(q).getView().findViewById(R.id.question_Lselect4).getVisibility());
		shown(q).getView().findViewById(R.id.question_Lselect2).performClick();
		idle();
		// Answering the fifth question finishes the activity and starts QuestionMatchActivity,
		// which follow then builds.
		assertTrue(q.isFinishing());
		return follow(q, QuestionMatchActivity.class);
	}

	@Test
	public void answerAQuestionSet() {
		// 从模块首页左菜单的"答题匹配"进入;首页要绑定 XXService
		XXService xx = Robolectric.setupService(XXService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), XXService.class), xx.onBind(null));
		try {
			FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
			idle();
			home.findViewById(R.id.home_answer).performClick();
			QuestionMatchActivity match = answerFirstSet(follow(home, AnswerMatchingActivity.class));
			// 5 题,每题 10 分
			assertEquals("50", ((TextView) match.findViewById(R.id.answerScore)).getText().toString());
			// Read from the backend directly, so the count is what the server stored rather than
			// what a screen shows.
			assertEquals("5/13", post("question/answerProgress", "{\"username\":\"" + ME + "\"}").getString("answerProgress"));
			// 继续答题: 下一组从 201(选择题)开始
			match.findViewById(R.id.iv_continue_answer).performClick();
			QuestionActivity next = follow(match, QuestionActivity.class);
			assertTrue(shown(next) instanceof QuesSelectFragment);
			assertEquals("旅行时你更喜欢哪种方式?", ((TextView) shown(next).getView().findViewById(R.id.question_question)).getText().toString());
		} finally {
			xx.logout();
			xx.onDestroy();
		}
	}

	@Test
	public void questionKindPicksItsFragment() {
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		idle();
		String[] kinds = { "1", "2", "3", "4", "5", "9" };
		Class<?>[] fragments = { QuesFragment.class, QuesSfFragment.class, QuesPicFragment.class,
				QuesSelectFragment.class, QuesLSelectFragment.class, null };
		// 第一题已经显示;后面换成每种题型各一题
		q.quesList = new ArrayList<>(q.quesList.subList(0, 1));
		for (int i = 0; i < kinds.length; i++) {
			QuesCmquestionBean ques = new QuesCmquestionBean();
			CmquestionEntity cm = new CmquestionEntity();
			// Numbers 90 to 95 keep these apart from the 101–105 and 201 questions used elsewhere.
			// Each gets two options, ordered 1 and 2 and tied to its own number.
			cm.setNumber("9" + i);
			cm.setContent("题" + i);
			cm.setQtid(kinds[i]);
			ques.setCmquestion(cm);
			List<QuesCmquestionoptionBean> options = new ArrayList<>();
			for (String answer : Arrays.asList("甲", "乙")) {
				QuesCmquestionoptionBean o = new QuesCmquestionoptionBean();
				o.setAnswer(answer);
				o.setOrder(String.valueOf(options.size() + 1));
				o.setNumber(cm.getNumber());
				options.add(o);
			}
			ques.setQuestionoptionList(options);
			q.quesList.add(ques);
		}
		Fragment before = shown(q);
		for (int i = 0; i < kinds.length; i++) {
			q.showQuestion(q.getIndex());
			idle();
			// Kind 9 maps to no fragment, so the shown fragment must still be the same object the
			// previous kind left.
			if (fragments[i] == null) {
				// 未知题型: 不换题
				assertTrue(shown(q) == before);
			} else {
				assertEquals(fragments[i], shown(q).getClass());
				assertEquals("题" + i, ((TextView) shown(q).getView().findViewById(R.id.question_question)).getText().toString());
				before = shown(q);
			}
		}
	}

	@Test
	public void unknownAccountGetsNoQuestions() {
		// Only the account is replaced; the stored password is still ME's.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("account", "nobody").commit();
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		idle();
		assertEquals("用户不存在,请先登录", ShadowToast.getTextOfLatestToast());
		// No question fragment is added when the backend rejects the account.
		assertNull(shown(q));
	}

	@Test
	public void seeTheMatchResult() {
		QuestionMatchActivity match = answerFirstSet(Robolectric.buildActivity(AnswerMatchingActivity.class).setup().get());
		match.findViewById(R.id.iv_view_result).performClick();
		AnswerResultActivity result = follow(match, AnswerResultActivity.class);
		// 另外两人: 三题一人与我相同,两题两人都相同 → (3 × 1/2 + 2 × 1) / 5
		assertEquals("+70", ((TextView) result.findViewById(R.id.answer_result_num)).getText().toString());
		assertEquals("你和大多数人的想法一致", ((TextView) result.findViewById(R.id.answer_result_msg)).getText().toString());
		ViewGroup tags = result.findViewById(R.id.answer_result_tags);
		assertEquals(5, tags.getChildCount());
		assertEquals("知足", ((TextView) tags.getChildAt(0)).getText().toString());
		// 认同第三个标签
		tags.getChildAt(2).performClick();
		idle();
		// The tag object becomes "1" once idle has run the request that the click started.
		assertEquals("1", tags.getChildAt(2).getTag());
		// 每题一个圆环;点一个打开分布弹窗
		GridView wheels = result.findViewById(R.id.answer_result_wheel_gridView);
		assertEquals(5, wheels.getAdapter().getCount());
		// performItemClick needs a view, so one is built from the adapter with no convertView.
		wheels.performItemClick(wheels.getAdapter().getView(0, null, wheels), 0, 0);
		// Taken from the application shadow, since the popup is not among the activity's views.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertEquals("你对现在的生活满意吗?", ((TextView) pop.getContentView().findViewById(R.id.answer_pop_question)).getText().toString());
		pop.dismiss();
		// 进度页
		result.findViewById(R.id.header_answer_schedule).performClick();
		idle();
		assertEquals("5/13", ((TextView) result.findViewById(R.id.progress)).getText().toString());
		assertEquals(5, ((ViewGroup) result.findViewById(R.id.progressViewGroup)).getChildCount());
		// 继续答题,分享
		result.findViewById(R.id.answer_result_continue).performClick();
		// getNextStartedActivity takes the intent off the queue, so this check and the share check
		// below each see their own intent.
		assertEquals(QuestionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Searched inside answer_result_root because the page holds a second view with the id
		// answer_result_share.
		ViewGroup page = result.findViewById(R.id.answer_result_root);
		page.findViewById(R.id.answer_result_share).performClick();
		Intent share = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(result.getString(R.string.share_content),
				((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// 认同的标签存下了: 下一次提交带回它的状态
		JSONObject again = post("question/answer", "{\"username\":\"" + ME + "\",\"groupid\":\"2\",\"qb\":[{\"number\":\"201\",\"answer\":\"1\"}]}");
		assertEquals("[\"0\",\"0\",\"1\",\"0\",\"0\",\"0\"]", JSON.toJSONString(again.getJSONArray("glabelList").stream()
				.map(l -> ((JSONObject) l).getString("optlid")).toList()));
	}

	@Test
	public void recommendedFriendsBySimilarity() {
		QuestionMatchActivity match = answerFirstSet(Robolectric.buildActivity(AnswerMatchingActivity.class).setup().get());
		match.findViewById(R.id.iv_view_result).performClick();
		AnswerResultActivity result = follow(match, AnswerResultActivity.class);
		// 底部的"推荐好友"按钮(结果页里的分享图片与它同 id)
		((View) result.findViewById(R.id.answer_result_continue).getParent()).findViewById(R.id.answer_result_share).performClick();
		RecommendListActivity list = follow(result, RecommendListActivity.class);
		ListView rows = list.findViewById(R.id.list);
		assertEquals(2, rows.getAdapter().getCount());
		// Rows arrive highest similarity first.
		String[] expected = { WANG + ":100", ZHAO + ":40" };
		for (int i = 0; i < 2; i++) {
			UserAttentionInfoBean b = (UserAttentionInfoBean) rows.getAdapter().getItem(i);
			assertEquals(expected[i], b.getFusername() + ":" + b.getAnswerPercent());
		}
		View first = rows.getAdapter().getView(0, null, rows);
		// The percent text shown on the row equals the bean's getAnswerPercent value.
		assertEquals("100", ((TextView) first.findViewById(R.id.percent)).getText().toString());
		rows.performItemClick(first, 0, 0);
		Intent profile = shadowOf(list).getNextStartedActivity();
		assertEquals(OtherHomePageActivity.class.getName(), profile.getComponent().getClassName());
		// The clicked row's bean reaches OtherHomePageActivity as a Serializable extra.
		assertEquals(WANG, ((UserAttentionInfoBean) profile.getSerializableExtra("UserAttentionInfoBean")).getFusername());
	}

	@Test
	public void pointsBoard() {
		AnswerMatchingActivity hub = Robolectric.buildActivity(AnswerMatchingActivity.class).setup().get();
		hub.findViewById(R.id.answerScore).performClick();
		ScoreBoardActivity board = follow(hub, ScoreBoardActivity.class);
		// 我 0 分,排在最后(第 3 名);我的排名是我和上下各一名
		assertEquals("NO.3", ((TextView) board.findViewById(R.id.no)).getText().toString());
		assertEquals("0", ((TextView) board.findViewById(R.id.score)).getText().toString());
		ListView rows = board.findViewById(R.id.listview);
		// With ME last there is no one below, so the neighbour window holds only two rows.
		assertEquals(Arrays.asList(ZHAO, ME), usernames(rows));
		// totalscore switches the list to the whole board, highest first.
		board.findViewById(R.id.totalscore).performClick();
		idle();
		assertEquals(Arrays.asList(WANG, ZHAO, ME), usernames(rows));
		// 横幅: 点一页打开广告页
		android.support.v4.view.ViewPager banner = board.findViewById(R.id.guide_gallery);
		assertEquals(1, banner.getAdapter().getCount());
		// Clicking the first pager page starts AdWebviewActivity, whose title shows the board's
		// name.
		banner.getChildAt(0).performClick();
		AdWebviewActivity ad = follow(board, AdWebviewActivity.class);
		assertEquals("积分榜", ((TextView) ad.findViewById(R.id.title_name)).getText().toString());
		board.findViewById(R.id.scoreDetail).performClick();
		follow(board, ScoreDetailActivity.class);
		// 没有配置横幅时积分榜照常显示
		com.oblaria.bean.CarouseldiagramListBean none = new com.oblaria.bean.CarouseldiagramListBean();
		none.setCarouseldiagramList(new ArrayList<>());
		// The callback is called directly with an empty banner list. The adapter still reports one
		// page, so an empty list leaves the pager as it was.
		board.mCallback.updateUI(none);
		assertEquals(1, banner.getAdapter().getCount());
	}

	private static List<String> usernames(ListView rows) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object row = rows.getAdapter().getItem(i);
			// Items that are not ScoreBean are skipped, so only user rows are compared.
			if (row instanceof com.oblaria.bean.ScoreBean) {
				names.add(((com.oblaria.bean.ScoreBean) row).getUsername());
			}
		}
		return names;
	}

	@Test
	public void titleBarOpensCartAndPointsBoard() {
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		idle();
		q.findViewById(R.id.btnRight).performClick();
		assertEquals(MainCartActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		q.findViewById(R.id.answerScore).performClick();
		assertEquals(ScoreBoardActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void similarityRule() {
		// 与众人: 每题答过的其他人里与我相同的比例的平均: 101 一半, 102 全部
		JSONObject r = post("question/answer", "{\"username\":\"" + ME + "\",\"groupid\":\"1\",\"qb\":["
				+ "{\"number\":\"101\",\"answer\":\"4\"},{\"number\":\"102\",\"answer\":\"1\"}]}");
		// Per question, take the share of other answerers who match me. For 101 that is 1 of 2
		// (WANG 4, ZHAO 3), which is 0.5, and for 102 it is 1. The mean, 0.75, is reported as
		// "75".
		assertEquals("75", r.getString("conformityIndex"));
		assertEquals(0, r.getIntValue("conformityIndexChange"));
		// 101: 我和王芳选 4,赵磊选 3
		assertEquals("0.667", r.getJSONArray("apList").getJSONObject(0).getJSONArray("answerPercentList").getJSONObject(3).getString("answerPercent"));
		// 101 改成赵磊的答案: 仍是一半,102 不在这次提交里 → 相似度下降
		r = post("question/answer", "{\"username\":\"" + ME + "\",\"groupid\":\"1\",\"qb\":[{\"number\":\"101\",\"answer\":\"3\"}]}");
		// Only 101 is in this submission. Answer 3 again matches one of the two others, so the
		// mean is 0.5, reported as "50".
		assertEquals("50", r.getString("conformityIndex"));
		assertEquals(2, r.getIntValue("conformityIndexChange"));
		// 两人之间: 共同答过的题中相同的比例;只算答过相同题目的人
		r = post("user/recommendFriends", "{\"username\":\"" + ME + "\"}");
		// ZHAO matches ME on every question both answered, so 100. WANG matches on 102 but not on
		// 101 (4 against 3), which is 1 of 2, so 50. The list is highest first.
		assertEquals("[\"" + ZHAO + ":100\",\"" + WANG + ":50\"]", JSON.toJSONString(r.getJSONArray("fuserList").stream()
				.map(u -> ((JSONObject) u).getString("fusername") + ":" + ((JSONObject) u).getString("answerPercent")).toList()));
		// 不在本组的题、无效的选项被拒
		assertEquals("题目不在本组: 201", post("question/answer", "{\"username\":\"" + ME + "\",\"groupid\":\"1\",\"qb\":[{\"number\":\"201\",\"answer\":\"1\"}]}").getString("msg"));
		assertEquals("答案无效: 102", post("question/answer", "{\"username\":\"" + ME + "\",\"groupid\":\"1\",\"qb\":[{\"number\":\"102\",\"answer\":\"3\"}]}").getString("msg"));
	}

	/** 直接请求替身后台(检查它存下的状态) */
	private static JSONObject post(String method, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.url() + method).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any failure, including an error status that makes getInputStream throw, becomes a
			// RuntimeException so tests can call post without throws clauses.
			throw new RuntimeException(e);
		}
	}
}
