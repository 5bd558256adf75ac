/*
 * Drives the social screens end to end under Robolectric. Each test opens activities the way a
 * user would, follows the Intent every screen starts, and checks both what is shown and what the
 * backend stored, reading the backend directly over HTTP. Before every test, restartBackend and
 * loggedIn run. XMPP notifications sent to the friend account are read from friendInbox. follow,
 * click and drag imitate navigation and gestures, while post, users, userInfo and get query the
 * backend without going through the app.
 */
package com.oblaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.ordermeal.bean.utils.JsonUtils;
import com.oblaria.activity.BlockedListActivity;
import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.InterActiveWithFriend;
import com.oblaria.activity.InteractGameActivity;
import com.oblaria.activity.InteractiveQuestionResultActivity;
import com.oblaria.activity.InteractiveaQuestionActivity;
import com.oblaria.activity.InteractiveaResultActivity;
import com.oblaria.activity.OtherHomePageActivity;
import com.oblaria.activity.PersonalHomePage1Activity;
import com.oblaria.activity.PersonalSettingsActivity;
import com.oblaria.activity.PersonalSettingsChangePasswordActivity;
import com.oblaria.activity.PersonalSettingsDateOfBirthActivity;
import com.oblaria.activity.PersonalSettingsFeedbackActivity;
import com.oblaria.activity.PersonalSettingsMessageSettingsActivity;
import com.oblaria.activity.PersonalSettingsModifyNameActivity;
import com.oblaria.activity.PersonalSettingsModifySignatureActivity;
import com.oblaria.activity.PersonalSettingsSoftwareScoreActivity;
import com.oblaria.activity.PsnHomePageAddPicActivity;
import com.oblaria.activity.QuestionMatchActivity;
import com.oblaria.activity.ResetPasswordActivity;
import com.oblaria.activity.ViewPagerActivity;
import com.oblaria.bean.NotificationPacket;
import com.oblaria.bean.PhoneInfoBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.selrelio.XmppTest;
import com.selrelio.activity.LoginActivity;
import com.selrelio.ui.slidingmenu.FriendListFragment;
import com.zb.gaokao.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The quiz part's social jobs (follows, another user's profile and album, my album,
 * personal settings and its editors, resetting a password, challenges) against the backend
 * stand-in and, for the notifications, prosody (XmppTest; the friend's account is 王芳).
 */
public class SocialTest extends XmppTest {
	/**
	 * Accounts are phone-number usernames. LI is the account whose data the app edits, and
	 * following or challenging WANG puts a message into friendInbox.
	 */
	static final String LI = "13900000001";
	static final String WANG = "13900000002";
	static final String ZHAO = "13900000003";
	/**
	 * LI's password. A test that changes it must restore it, because the XMPP account is shared by
	 * all tests.
	 */
	static final String PASSWORD = "li123456";

	@Before
	public void seededBackendAndLoggedIn() throws Exception {
		// 每个测试从播种的数据开始
		restartBackend();
		loggedIn();
	}

	/** 跟到 from 打开的下一个界面;focused 时它拿到窗口焦点(这时才绑定 XXService 的界面要) */
	private static <T extends Activity> T follow(Activity from, Class<T> to, boolean focused) {
		// getNextStartedActivity removes the intent from the queue, so each call follows exactly
		// one navigation step. The class check fails at once if the screen opened something else.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		// Building from the captured intent carries its extras over; setup drives the activity
		// through create, start and resume.
		ActivityController<T> c = Robolectric.buildActivity(to, next).setup();
		if (focused) {
			c.windowFocusChanged(true);
		}
		// Lets the work posted during startup run before the activity is handed back.
		idle();
		return c.get();
	}

	private static List<String> fusernames(AdapterView<?> list) {
		List<String> names = new ArrayList<>();
		// Items must be UserAttentionInfoBean, and names come out in adapter order, so the list
		// assertions also check ordering.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((UserAttentionInfoBean) list.getAdapter().getItem(i)).getFusername());
		}
		return names;
	}

	private static void click(AdapterView<?> list, int position) {
		// A fresh row view from getView serves as the clicked view, and the position is reused as
		// the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static Dialog dialog(String message) {
		// Takes the most recent dialog and checks its message_detail text; the dialog is returned
		// so that a test can press its buttons.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(message, text(d.getWindow().getDecorView(), R.id.message_detail));
		return d;
	}

	private static android.content.SharedPreferences prefs(Activity a) {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(a);
	}

	private static PopupWindow popup() {
		// The latest popup shown anywhere in the application, such as the photo source picker.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** 直接请求替身后台(检查它存下的状态,或做测试的准备) */
	private static JSONObject post(String method, String body) {
		try {
			// The method path is appended to server.url(), and the JSON body is written as UTF-8.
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
			// Any failure, including a non-2xx status where getInputStream throws, becomes
			// unchecked, so tests need no throws clause.
			throw new RuntimeException(e);
		}
	}

	private static String users(String method, String user) {
		// Turns a fuserList reply into the text of a list of usernames, such as "[13900000003,
		// 13900000002]", which the tests compare as strings.
		return post(method, "{\"username\":\"" + user + "\"}").getJSONArray("fuserList").stream()
				.map(u -> ((JSONObject) u).getString("fusername")).toList().toString();
	}

	private static byte[] get(String path) throws Exception {
		// Fetches a stored file, such as an uploaded photo, by its path on the same server port.
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + path).openStream()) {
			return in.readAllBytes();
		}
	}

	private static JSONObject userInfo(String user) {
		// The user goes in the path with an empty JSON body; the reply's userInfo holds fields
		// such as realName, password and path.
		return post("user/getUserInfo/" + user, "{}").getJSONObject("userInfo");
	}

	/** 在 view 上从 fromY 竖直拖到 toY 再松开 */
	private static void drag(View view, float fromY, float toY) {
		// All events share one base time: DOWN at t, MOVEs at t+1 to t+4, UP at t+5, all at x 10.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			// Four equal steps: dragging from 400 to 50 puts the moves at 312.5, 225, 137.5 and
			// 50.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 10, toY, 0));
		idle();
	}

	/** 模块首页左菜单的"好友" → 好友列表 */
	private FriendListFragment friendList() {
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		idle();
		home.findViewById(R.id.home_friend).performClick();
		idle();
		// The list fragment sits under the tag friend_list in the left menu fragment's child
		// manager.
		return (FriendListFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_left_fragment)
				.getChildFragmentManager().findFragmentByTag("friend_list");
	}

	/** 模块首页左菜单的"个人中心" → 我的相册 */
	private static PsnHomePageAddPicActivity myAlbum() {
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		idle();
		home.findViewById(R.id.left_personal_center).performClick();
		return follow(home, PsnHomePageAddPicActivity.class);
	}

	private static PersonalSettingsActivity settings() {
		// Settings are reached the way a user reaches them, through the album's more button.
		PsnHomePageAddPicActivity album = myAlbum();
		album.findViewById(R.id.more).performClick();
		return follow(album, PersonalSettingsActivity.class);
	}

	private static String date(String millis) {
		// Formats in the JVM's default time zone, so the expected text follows that zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
	}

	/**
	 * The friend list opens on the accounts LI follows. The follower tab lists WANG and then ZHAO,
	 * and tapping a row opens that user's profile with the row's bean as an extra.
	 */
	@Test
	public void myFollowingAndFollowers() {
		FriendListFragment list = friendList();
		assertEquals("[" + ZHAO + "]", fusernames(list.getListView()).toString());
		list.getView().findViewById(R.id.follower).performClick();
		idle();
		ListView rows = list.getListView();
		assertEquals(Arrays.asList(WANG, ZHAO), fusernames(rows));
		View wang = rows.getAdapter().getView(0, null, rows);
		assertEquals("王芳", text(wang, R.id.row_title));
		assertEquals("周末去爬山", text(wang, R.id.row_subtitle));
		click(rows, 0);
		Intent profile = shadowOf(list.getActivity()).getNextStartedActivity();
		assertEquals(OtherHomePageActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(WANG, ((UserAttentionInfoBean) profile.getSerializableExtra("UserAttentionInfoBean")).getFusername());
	}

	/**
	 * The profile opens with focus, and the test waits for XXService to authenticate before
	 * following, because the follow sends an XMPP notification that friendInbox must receive.
	 */
	@Test
	public void anotherUsersProfileFollowAlbumBlock() throws Exception {
		friend();
		FriendListFragment list = friendList();
		list.getView().findViewById(R.id.follower).performClick();
		idle();
		click(list.getListView(), 0);
		OtherHomePageActivity profile = follow(list.getActivity(), OtherHomePageActivity.class, true);
		waitFor(service::isAuthenticated);
		assertEquals("王芳", text(profile, R.id.name));
		assertEquals("天蝎座", text(profile, R.id.cons));
		assertEquals("周末去爬山", text(profile, R.id.note));

		// 关注: 对方收到通知
		profile.findViewById(R.id.header_follow).performClick();
		idle();
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[" + ZHAO + ", " + WANG + "]", users("user/getAttention", LI));
		Message got = friendInbox.poll(10, TimeUnit.SECONDS);
		String body = got.getBody();
		assertTrue(body, body.startsWith("<notification>") && body.endsWith("</notification>"));
		// The tags are cut off by length: "<notification>" has 14 characters and "</notification>"
		// has 15, which leaves the JSON of the packet.
		NotificationPacket packet = JsonUtils.fromJson(body.substring(14, body.length() - 15), NotificationPacket.class);
		assertEquals("李晓 我关注了你 follow", packet.getUserName() + " " + packet.getMessage() + " " + packet.getType());
		// A second follow of the same user is refused with a toast.
		profile.findViewById(R.id.header_follow).performClick();
		idle();
		assertEquals("已经关注过了", ShadowToast.getTextOfLatestToast());

		// 相册: 一页 9 张,上拉再加载 2 张
		profile.findViewById(R.id.img1).performClick();
		PersonalHomePage1Activity album = follow(profile, PersonalHomePage1Activity.class);
		GridView grid = album.findViewById(R.id.gridview);
		// The first page holds 9 photos; dragging up from y 400 to 50 on the pull view loads the
		// remaining 2.
		assertEquals(9, grid.getAdapter().getCount());
		drag(album.findViewById(R.id.main_pull_refresh_view), 400, 50);
		assertEquals(11, grid.getAdapter().getCount());
		assertEquals("/res/quiz/photos/wang01.png", ((PhoneInfoBean) grid.getAdapter().getItem(10)).getPath());
		click(grid, 10);
		Intent viewer = shadowOf(album).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
		// Tapping the last cell passes its index, 10, and all 11 paths to the viewer.
		assertEquals(10, viewer.getIntExtra("position", -1));
		assertEquals(11, viewer.getStringArrayListExtra("photos").size());

		// 拉黑: 进我的黑名单,双方的关注都取消
		profile.findViewById(R.id.header_block).performClick();
		idle();
		assertEquals("[" + WANG + "]", users("user/getblacklist", LI));
		assertEquals("[" + ZHAO + "]", users("user/getAttention", LI));
		assertEquals("[]", users("user/getAttention", WANG));
	}

	/**
	 * The album starts with 2 seeded photos.
	 */
	@Test
	public void myAlbumAddDeleteBrowse() throws Exception {
		PsnHomePageAddPicActivity album = myAlbum();
		GridView grid = album.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());

		// 添加: 从相册选一张,上传后出现在最前,并可从后台取回
		album.findViewById(R.id.button3).performClick();
		popup().getContentView().findViewById(R.id.selectPhoto).performClick();
		File photo = File.createTempFile("pick", ".jpg");
		byte[] bytes = "a picked photo".getBytes(StandardCharsets.UTF_8);
		Files.write(photo.toPath(), bytes);
		// The pending startActivityForResult is answered directly, with an output extra that
		// points at a temp file holding known bytes.
		shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("output", Uri.fromFile(photo)));
		idle();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, grid.getAdapter().getCount());
		String path = ((PhoneInfoBean) grid.getAdapter().getItem(0)).getPath();
		assertTrue(path, path.startsWith("/res/quiz/photos/") && path.endsWith(".jpg"));
		// The new photo comes first in the grid, and its bytes come back from the server
		// unchanged.
		assertTrue(Arrays.equals(bytes, get(path)));

		// 删除模式: 删掉刚上传的
		album.findViewById(R.id.button2).performClick();
		View cell = grid.getAdapter().getView(0, null, grid);
		View delete = cell.findViewById(R.id.deleteButton);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, grid.getAdapter().getCount());
		// The backend's own photo list for LI also has 2 entries again.
		assertEquals(2, post("photoController/getUserPhone/0/2014-01-01", "{\"username\":\"" + LI + "\"}").getJSONArray("phoneList").size());

		// 浏览
		album.findViewById(R.id.button1).performClick();
		// Browse mode hides the delete buttons as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.deleteButton).getVisibility());
		click(grid, 1);
		Intent viewer = shadowOf(album).getNextStartedActivity();
		assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer gets the paths in grid order together with the tapped index.
		assertEquals(Arrays.asList("/res/quiz/photos/li02.png", "/res/quiz/photos/li01.png"), viewer.getStringArrayListExtra("photos"));
		assertEquals(1, viewer.getIntExtra("position", -1));
	}

	@Test
	public void myPortraitLoadsFromTheBackend() {
		ImageView portrait = myAlbum().findViewById(R.id.portrait);
		// The portrait loads asynchronously, so the test polls until a bitmap drawable is set.
		waitFor(() -> portrait.getDrawable() instanceof BitmapDrawable);
	}

	/**
	 * The controller is kept so that pause().resume() can later make the settings screen fetch the
	 * profile again after the editors close.
	 */
	@Test
	public void personalSettingsEditMyProfile() throws Exception {
		PsnHomePageAddPicActivity album = myAlbum();
		album.findViewById(R.id.more).performClick();
		ActivityController<PersonalSettingsActivity> c = Robolectric.buildActivity(PersonalSettingsActivity.class,
				shadowOf(album).getNextStartedActivity()).setup();
		idle();
		PersonalSettingsActivity settings = c.get();
		View root = settings.getWindow().getDecorView();
		assertEquals("李晓", text(root, R.id.txt_name));
		assertEquals(date("890409600000"), text(root, R.id.txt_birthday));
		assertEquals("喜欢画画", text(root, R.id.txt_signature));

		settings.findViewById(R.id.name_detail).performClick();
		PersonalSettingsModifyNameActivity name = follow(settings, PersonalSettingsModifyNameActivity.class);
		type(name, R.id.txt_name_new, "李小晓");
		name.findViewById(R.id.btn_modify_name_submit).performClick();
		idle();
		// A valid submit closes the editor.
		assertTrue(name.isFinishing());

		settings.findViewById(R.id.signature_detail).performClick();
		PersonalSettingsModifySignatureActivity signature = follow(settings, PersonalSettingsModifySignatureActivity.class);
		type(signature, R.id.txt_new_signature, "也喜欢唱歌");
		signature.findViewById(R.id.btn_modify_signature_submit).performClick();
		idle();
		assertTrue(signature.isFinishing());

		// 生日: 日期窗里年份减一
		settings.findViewById(R.id.birthday_detail).performClick();
		PersonalSettingsDateOfBirthActivity birthday = follow(settings, PersonalSettingsDateOfBirthActivity.class);
		String before = text(birthday, R.id.txt_birthday);
		birthday.findViewById(R.id.txt_birthday).performClick();
		popup().getContentView().findViewById(R.id.datepick_year_induce).performClick();
		String after = text(birthday, R.id.txt_birthday);
		// The year is decremented through the text: "2000-05-06" gives 2000 - 1 = 1999, and
		// appending "-05-06" gives "1999-05-06".
		assertEquals(Integer.parseInt(before.substring(0, 4)) - 1 + before.substring(4), after);
		birthday.findViewById(R.id.btn_birthday_submit).performClick();
		idle();
		assertTrue(birthday.isFinishing());

		// 回到设置页: 重新取资料
		c.pause().resume();
		idle();
		assertEquals("李小晓", text(root, R.id.txt_name));
		assertEquals(after, text(root, R.id.txt_birthday));
		assertEquals("也喜欢唱歌", text(root, R.id.txt_signature));
	}

	/** 男用户(赵磊)换头像: 从相册选图裁剪后上传,地址里的 sex 须编码 */
	@Test
	public void aMaleUsersPortraitUploadIsStored() throws Exception {
		// Written before settings() builds any screen, so the screens read ZHAO's credentials.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("account", ZHAO).putString("password", "zhao123456").commit();
		PersonalSettingsActivity settings = settings();
		settings.findViewById(R.id.portrait).performClick();
		popup().getContentView().findViewById(R.id.selectPhoto).performClick();
		// The crop result is answered with a 150 x 150 bitmap in the data extra.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		idle();
		String portrait = userInfo(ZHAO).getString("path");
		assertTrue(portrait, portrait.startsWith("/res/quiz/portraits/" + ZHAO));
		assertTrue(get(portrait).length > 0);
	}

	/** 改了密码后退出: 新密码能登录,旧的不能。最后改回(prosody 上的账号为各测试共用) */
	@Test
	public void aChangedPasswordLogsInAndTheOldOneNot() {
		// The finally block restores PASSWORD even when an assertion fails, and the restore itself
		// must return ret 0.
		try {
			PersonalSettingsActivity settings = settings();
			settings.findViewById(R.id.password_modify_detail).performClick();
			PersonalSettingsChangePasswordActivity password = follow(settings, PersonalSettingsChangePasswordActivity.class);
			type(password, R.id.txt_oldpwd, PASSWORD);
			type(password, R.id.txt_newpwd, "li654321");
			type(password, R.id.txt_newpwd_copy, "li654321");
			password.findViewById(R.id.btn_change_password_submit).performClick();
			idle();
			assertEquals("li654321", userInfo(LI).getString("password"));
			settings.findViewById(R.id.exit_account_detail).performClick();
			// Confirming the exit dialog leads to the login screen.
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
			LoginActivity login = follow(settings, LoginActivity.class);
			type(login, R.id.xx_password, PASSWORD);
			login.findViewById(R.id.xx_login).performClick();
			// Login runs through XXService on its worker thread, so the test polls for the refusal
			// toast instead of idling once.
			waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
			type(login, R.id.xx_password, "li654321");
			login.findViewById(R.id.xx_login).performClick();
			waitFor(login::isFinishing);
		} finally {
			assertEquals(0, post("user/update", "{\"id\":\"1\",\"propertyname\":\"password\",\"value\":\"" + PASSWORD + "\"}").getIntValue("ret"));
		}
	}

	/**
	 * One blacklist entry is seeded first, so the blocked list has exactly one row.
	 */
	@Test
	public void personalSettingsSystemItems() {
		post("user/addblacklist", "{\"username\":\"" + LI + "\",\"fusername\":\"" + ZHAO + "\"}");
		PersonalSettingsActivity settings = settings();

		settings.findViewById(R.id.message_settings_detail).performClick();
		PersonalSettingsMessageSettingsActivity messages = follow(settings, PersonalSettingsMessageSettingsActivity.class);
		messages.findViewById(R.id.ps_new_msg_sound_switch).performClick();
		messages.findViewById(R.id.ps_new_msg_vibrator_switch).performClick();
		// ringtone is read with default false and vibration_list with default true, so each
		// assertion passes only if a value was actually written.
		assertTrue(prefs(messages).getBoolean("ringtone", false));
		assertFalse(prefs(messages).getBoolean("vibration_list", true));
		messages.findViewById(R.id.ps_new_msg_switch).performClick();
		settings.findViewById(R.id.message_settings_detail).performClick();
		// Reopening the screen checks that the new-message switch was saved as off.
		Switch newMessages = follow(settings, PersonalSettingsMessageSettingsActivity.class).findViewById(R.id.ps_new_msg_switch);
		assertFalse(newMessages.isChecked());

		settings.findViewById(R.id.feedback_detail).performClick();
		PersonalSettingsFeedbackActivity feedback = follow(settings, PersonalSettingsFeedbackActivity.class);
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		idle();
		// An empty feedback is rejected with a toast, and the screen stays open.
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		type(feedback, R.id.txt_feedback, "希望多些题目");
		feedback.findViewById(R.id.btn_feedback_submit).performClick();
		idle();
		assertTrue(feedback.isFinishing());

		settings.findViewById(R.id.software_score_detail).performClick();
		PersonalSettingsSoftwareScoreActivity score = follow(settings, PersonalSettingsSoftwareScoreActivity.class);
		type(score, R.id.txt_softscore, "5");
		score.findViewById(R.id.btn_submit).performClick();
		// There is no idle before the check, so the score screen must finish at the moment of the
		// click.
		assertTrue(score.isFinishing());

		settings.findViewById(R.id.cache_cleaner_detail).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		// The second dialog button closes the cache dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		settings.findViewById(R.id.black_list_detail).performClick();
		BlockedListActivity blocked = follow(settings, BlockedListActivity.class);
		ListView rows = blocked.findViewById(R.id.list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("赵磊", text(rows.getAdapter().getView(0, null, rows), R.id.row_title));

		settings.findViewById(R.id.update_version_detail).performClick();
		idle();
		// The version reply arrives asynchronously, hence the idle before the dialog is read.
		dialog("发现新版本 1.1,是否更新?");
	}

	@Test
	public void nameRules() {
		PersonalSettingsActivity settings = settings();
		settings.findViewById(R.id.name_detail).performClick();
		PersonalSettingsModifyNameActivity name = follow(settings, PersonalSettingsModifyNameActivity.class);
		type(name, R.id.txt_name_new, "");
		// The warning dialog appears as soon as the text changes, before any submit.
		dialog("请输入用户名");
		name.findViewById(R.id.btn_modify_name_submit).performClick();
		type(name, R.id.txt_name_new, "一二三四五六七八九十一");
		dialog("长度不能超过10位");
		// 超长的名字不提交
		ShadowToast.reset();
		name.findViewById(R.id.btn_modify_name_submit).performClick();
		idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(name.isFinishing());
		assertEquals("李晓", userInfo(LI).getString("realName"));
		// Ten characters is the longest accepted name; the eleven-character one above was refused.
		type(name, R.id.txt_name_new, "一二三四五六七八九十");
		name.findViewById(R.id.btn_modify_name_submit).performClick();
		idle();
		assertTrue(name.isFinishing());
		assertEquals("一二三四五六七八九十", userInfo(LI).getString("realName"));
		// 还没有名字的用户也能打开
		Intent noName = new Intent().putExtra("uib", new com.bean.UserInfoBean());
		assertEquals("", text(Robolectric.buildActivity(PersonalSettingsModifyNameActivity.class, noName).setup().get(), R.id.txt_name_new));
	}

	@Test
	public void passwordRules() {
		PersonalSettingsActivity settings = settings();
		settings.findViewById(R.id.password_modify_detail).performClick();
		PersonalSettingsChangePasswordActivity password = follow(settings, PersonalSettingsChangePasswordActivity.class);
		// Each row holds the old password, the new one, the repeat, and the expected toast. All
		// three fields are retyped on every round, so no case inherits input from the previous
		// one.
		String[][] cases = {
				{ PASSWORD, "12345", "12345", "密码至少6位" },
				{ "li000000", "li654321", "li654321", "旧密码输入错误" },
				{ PASSWORD, PASSWORD, PASSWORD, "新密码,旧密码不能相同" },
				{ PASSWORD, "li654321", "li654322", "两次输入的新密码不一致" } };
		for (String[] c : cases) {
			type(password, R.id.txt_oldpwd, c[0]);
			type(password, R.id.txt_newpwd, c[1]);
			type(password, R.id.txt_newpwd_copy, c[2]);
			password.findViewById(R.id.btn_change_password_submit).performClick();
			idle();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// a change the server does not take is not shown as done
		pointAppAt(OFFLINE);
		// The last case left old PASSWORD, new li654321 and repeat li654322. Fixing only the
		// repeat makes the input valid, so any failure comes from pointAppAt(OFFLINE).
		type(password, R.id.txt_newpwd_copy, "li654321");
		password.findViewById(R.id.btn_change_password_submit).performClick();
		idle();
		assertFalse(ShadowToast.showedToast("密码修改成功"));
		assertEquals(PASSWORD, userInfo(LI).getString("password"));
	}

	@Test
	public void resetAForgottenPassword() {
		PersonalSettingsActivity settings = settings();
		settings.findViewById(R.id.password_modify_detail).performClick();
		PersonalSettingsChangePasswordActivity password = follow(settings, PersonalSettingsChangePasswordActivity.class);
		password.findViewById(R.id.forgetpwd_layout).performClick();
		assertTrue(password.isFinishing());
		ResetPasswordActivity reset = follow(password, ResetPasswordActivity.class);
		type(reset, R.id.userPhoneNum, "1390000");
		// Seven digits fail the local check and show a dialog without any request, so no idle is
		// needed here.
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		dialog("请输入注册时使用的11位有效手机号码");
		type(reset, R.id.userPhoneNum, "13900000009");
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		idle();
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		type(reset, R.id.userPhoneNum, LI);
		reset.findViewById(R.id.reg_reset_pwd_next).performClick();
		idle();
		dialog("密码已经发送到你的手机:" + LI + "，请重新登录").findViewById(R.id.dialog_btn2).performClick();
		// Confirming the sent-password dialog closes the reset screen.
		assertTrue(reset.isFinishing());
	}

	/** 量表题选第一项(按在圆环正上方偏右一点)并确定 */
	private static void firstOnScale(InterActiveWithFriend q) {
		View bar = shown(q).findViewById(R.id.seekbar);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f + 10, bar.getHeight() / 2f - 100, 0));
		shown(q).findViewById(R.id.button).performClick();
		next();
	}

	/** 答完第一组题(101-105): 1,1,1,2,1;应战时每题之后等 700 ms 才换题 */
	private static void answerFirstSet(InterActiveWithFriend q) {
		firstOnScale(q);
		shown(q).findViewById(R.id.question_sf_right).performClick();
		next();
		shown(q).findViewById(R.id.question_pic_right1).performClick();
		next();
		shown(q).findViewById(R.id.question_select2).performClick();
		next();
		shown(q).findViewById(R.id.question_Lselect1).performClick();
		next();
	}

	private static View shown(InterActiveWithFriend q) {
		// The current question is whichever fragment question_layout holds.
		return q.getSupportFragmentManager().findFragmentById(R.id.question_layout).getView();
	}

	private static void next() {
		// 800 ms of main-looper time, longer than the 700 ms switch delay, so the next question is
		// shown afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
	}

	/** 通讯录里的一个联系人 */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(projection);
			// Every query gets this same single contact. The row has five values, so it fits only
			// a projection of exactly five columns; MatrixCursor rejects a row of any other
			// length.
			c.addRow(new Object[] { "小陈", 1, "13800001234", 0, 1 });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// The other operations do nothing and return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * friend() plus an extra follow of WANG give the matching list two entries, ZHAO and then
	 * WANG.
	 */
	@Test
	public void challengeAFriendOrInviteAContact() throws Exception {
		friend();
		post("user/addAttention", "{\"username\":\"" + LI + "\",\"fusername\":\"" + WANG + "\"}");
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		idle();
		home.findViewById(R.id.home_interactive).performClick();
		InteractGameActivity game = follow(home, InteractGameActivity.class);
		game.findViewById(R.id.answer_matching).performClick();
		InteractiveaQuestionActivity pick = follow(game, InteractiveaQuestionActivity.class);
		ListView following = pick.findViewById(R.id.list1);
		assertEquals(Arrays.asList(ZHAO, WANG), fusernames(following));

		// 邀请通讯录里的人: 后台发邀请码,短信带上它
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, Robolectric.setupContentProvider(Contacts.class));
		pick.findViewById(R.id.contacts).performClick();
		ListView contacts = pick.findViewById(R.id.list2);
		click(contacts, 0);
		idle();
		Intent sms = shadowOf(pick).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800001234", sms.getDataString());
		String body = sms.getStringExtra("sms_body");
		// The SMS body is the msm_code string followed by exactly six digits.
		assertTrue(body, body.startsWith(pick.getString(R.string.msm_code)) && body.substring(pick.getString(R.string.msm_code).length()).matches("\\d{6}"));

		// 挑战王芳: 答她的题,她收到挑战通知
		pick.findViewById(R.id.followlist).performClick();
		idle();
		// Index 1 is WANG in the following list.
		click(following, 1);
		InterActiveWithFriend quiz = follow(pick, InterActiveWithFriend.class, true);
		waitFor(service::isAuthenticated);
		assertEquals("王芳", text(quiz, R.id.interactive_friendname));
		answerFirstSet(quiz);
		idle();
		assertTrue(quiz.isFinishing());
		assertEquals(QuestionMatchActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		String note = friendInbox.poll(10, TimeUnit.SECONDS).getBody();
		assertTrue(note, note.contains("我挑战了你") && note.contains("challenge"));
		// The backend records the challenge from both sides: getChallenge for WANG lists LI, and
		// getChallenged for LI lists WANG.
		assertEquals("[" + LI + "]", users("user/getChallenge", WANG));
		assertEquals("[" + WANG + "]", users("user/getChallenged", LI));
	}

	/**
	 * list1 starts on the seeded challenge from ZHAO, the follower tab is empty, and the test
	 * switches to following before tapping row 0.
	 */
	@Test
	public void answerAChallengeAndCompare() {
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		idle();
		home.findViewById(R.id.home_interactive).performClick();
		InteractGameActivity game = follow(home, InteractGameActivity.class);
		game.findViewById(R.id.answer_result).performClick();
		InteractiveaResultActivity lists = follow(game, InteractiveaResultActivity.class);
		ListView rows = lists.findViewById(R.id.list1);
		// 向我发起的挑战(播种: 赵磊)
		assertEquals("[" + ZHAO + "]", fusernames(rows).toString());
		lists.findViewById(R.id.follower).performClick();
		idle();
		assertEquals("[]", fusernames(rows).toString());
		lists.findViewById(R.id.following).performClick();
		idle();
		click(rows, 0);
		InterActiveWithFriend quiz = follow(lists, InterActiveWithFriend.class);
		answerFirstSet(quiz);
		idle();
		InteractiveQuestionResultActivity result = follow(quiz, InteractiveQuestionResultActivity.class);
		// 赵磊的答案 3,1,3,2,1,我的 1,1,1,2,1: 五题中三题相同
		assertEquals("60", text(result, R.id.percent));
		assertEquals("你的想法有一半和大家相同", text(result, R.id.content));
		// 应战过的挑战不再列出
		assertEquals("[]", users("user/getChallenge", LI));
	}

	/**
	 * In challenge mode the title and divider are gone and the content is padded by 60 at the top.
	 */
	@Test
	public void challengeModeShowsBothAnswers() {
		// 赵磊在 102 选了第 1 项
		InterActiveWithFriend quiz = answering(true);
		View page = shown(quiz);
		assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.divider).getVisibility());
		assertEquals(60, page.findViewById(R.id.content).getPaddingTop());
		page.findViewById(R.id.question_sf_wrong).performClick();
		// 我的选择和对方的选择各自着色
		assertEquals(R.drawable.wrong_blue, background(page, R.id.question_sf_wrong));
		assertEquals(R.drawable.right_red, background(page, R.id.question_sf_right));

		// 不是应战: 题头照常,选择不着色
		InterActiveWithFriend normal = answering(false);
		page = shown(normal);
		assertEquals(View.VISIBLE, page.findViewById(R.id.title).getVisibility());
		Drawable right = page.findViewById(R.id.question_sf_right).getBackground();
		page.findViewById(R.id.question_sf_right).performClick();
		// Outside challenge mode, the button keeps the very same background object after the
		// click.
		assertSame(right, page.findViewById(R.id.question_sf_right).getBackground());
	}

	/** 与赵磊互动答题,停在第二题(是非题) */
	private static InterActiveWithFriend answering(boolean challenge) {
		// A minimal bean is enough to open the quiz: username, real name and answerPercent "0".
		UserAttentionInfoBean zhao = new UserAttentionInfoBean();
		zhao.setFusername(ZHAO);
		zhao.setRealname("赵磊");
		zhao.setAnswerPercent("0");
		// isReceiveChanlenge selects challenge mode; the activity gets no focus here, and there is
		// no wait for XXService.
		InterActiveWithFriend quiz = Robolectric.buildActivity(InterActiveWithFriend.class,
				new Intent(RuntimeEnvironment.getApplication(), InterActiveWithFriend.class).putExtra("data", zhao)
						.putExtra("isReceiveChanlenge", challenge)).setup().get();
		idle();
		firstOnScale(quiz);
		return quiz;
	}

	private static int background(View page, int id) {
		// Compares the drawable resource the background was created from, not the drawable object.
		return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
