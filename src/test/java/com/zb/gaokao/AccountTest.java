/*
 * Drives the account screens end to end under Robolectric by building real activities, typing into
 * their fields and clicking views found by their shown text. Each test then follows the intent a
 * screen started to build the next screen. Results are read back from the shared preferences that
 * prefs() returns, from toasts and from dialogs, and the server behind restartBackend() holds the
 * accounts between steps. Order matters: idle() follows each action that reaches the server,
 * before anything is read. next() takes an intent off the started-activity queue, so each started
 * screen can be followed only once.
 */
package com.zb.gaokao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.sdk.android.oss.OSSService;
import com.zb.gaokao.activity.AddPasswordActivity;
import com.zb.gaokao.activity.AppendInfoActivity;
import com.zb.gaokao.activity.EditMyScoreActivity_041;
import com.zb.gaokao.activity.EditStrActivity;
import com.zb.gaokao.activity.FindPasswordActivity_006;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.activity.MainActivity_005;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MyScoreActivity_003;
import com.zb.gaokao.activity.RegisterActivity_002;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.UpdatePasswordActivity_007;
import com.zb.gaokao.activity.UserInfoEditActivity_039;
import com.zb.gaokao.activity.VerifyLoginActivity;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.LoginTransInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs of the gaokao part (log in, register, passwords, my score, profile,
 * settings, feedback, about) through the real screens, against the backend stand-in. Seed users:
 * 1001 13800138000 / 123456 (山东, 理科, 612), 1002 13900139000 (code-only, no score).
 */
public class AccountTest extends BackendTest {

	/** each test starts from the seed users */
	@Before
	public void freshBackend() throws Exception {
		// Resetting per test is what makes the account ids fixed: the first account created in any
		// test gets 1003, as the code, QQ and append tests all expect.
		restartBackend();
	}

	// ---- jobs ----

	@Test
	public void registerThenScoreThenUserType() {
		// With nobody logged in the 我的 tab starts the login screen, and follow builds it from that
		// intent.
		Activity login = follow(mineTab().get());
		login.findViewById(R.id.btn_right_click).performClick();
		Activity register = follow(login);
		type(register, R.id.et_username, "13700137000");
		// The code request must come before smsCode, which fails its non-empty check until the
		// screen has stored the code it was sent.
		click(register, "获取验证码");
		type(register, R.id.et_invitation, smsCode(register));
		type(register, R.id.et_password, "abc123");
		click(register, "注册");
		// A successful registration finishes the screen and stores the phone number under
		// "username".
		assertTrue(register.isFinishing());
		assertEquals("13700137000", prefs().getString("username", ""));

		// Registration goes straight on to EditMyScoreActivity_041, taken from the register
		// screen's queue.
		Activity score = follow(register);
		assertTrue(score instanceof EditMyScoreActivity_041);
		click(score, "理科");
		// An eleven-digit score is refused with the "enter your score" toast and nothing is saved;
		// 580 is then accepted.
		type(score, R.id.et_score, "99999999999");
		click(score, "保存");
		assertEquals("请输入你的成绩", ShadowToast.getTextOfLatestToast());
		type(score, R.id.et_score, "580");
		score.findViewById(R.id.tv_area_choose).performClick();
		// chooseProvince works on the latest dialog, so it must come after the click on
		// tv_area_choose that opens the province picker.
		chooseProvince("北京");
		click(score, "保存");
		// Saving the score starts the user-type screen; choosing 我是家长 finishes it and stores type
		// "1".
		Activity userType = follow(score);
		click(userType, "我是家长");
		assertTrue(userType.isFinishing());
		assertEquals("1", prefs().getString("type", ""));

		// the server keeps all of it
		assertTrue(logIn("13700137000", "abc123").isFinishing());
		// The 理科 choice is stored as kemu_type "2", the same value seed user 1001 (理科) carries.
		assertEquals("580", prefs().getString("score", ""));
		assertEquals("2", prefs().getString("kemu_type", ""));
		assertEquals("北京", prefs().getString("provinceName", ""));
		assertEquals("1", prefs().getString("type", ""));
	}

	@Test
	public void passwordLoginFromTheMineTabSetsEveryPreferenceAndShowsTheUser() {
		// The controller is kept so that the same main screen can be paused and resumed after the
		// login.
		ActivityController<MainActivity_005> main = mineTab();
		Activity login = follow(main.get());
		type(login, R.id.et_login_account, "13800138000");
		type(login, R.id.et_login_password, "123456");
		login.findViewById(R.id.btn_login).performClick();
		idle();
		assertTrue(login.isFinishing());
		assertEquals("1001", prefs().getString("user_id", ""));
		assertEquals("李明", prefs().getString("name", ""));
		assertEquals("9", prefs().getString("gx_areadata_id", ""));
		assertEquals("山东", prefs().getString("provinceName", ""));
		assertEquals("612", prefs().getString("score", ""));
		assertEquals("2", prefs().getString("kemu_type", ""));
		// login_type 1 marks a password login; the code login stores 2 and the QQ, WeChat and
		// Weibo logins store 5, 4 and 3.
		assertEquals("2025-03-01 09:30:00", prefs().getString("create_time", ""));
		assertEquals(1, prefs().getInt("login_type", 0));
		assertEquals(1, prefs().getInt("login_type_local", 0));
		// the remembered password stays on the device: the app's data is kept out of backups
		assertEquals(0, login.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);

		// Pausing and resuming makes the 我的 tab read the new preferences; the alert row stays
		// hidden for an account that has a phone and a password.
		main.pause().resume();
		idle();
		assertEquals("李明", text(main.get(), R.id.tv_userName));
		assertEquals("612", text(main.get(), R.id.tv_score));
		assertEquals(View.GONE, main.get().findViewById(R.id.lay_alert_info).getVisibility());
	}

	@Test
	public void loginOpensTheScreenThatAskedForIt() {
		// main() leaves the default tab showing, and clicking s_rll_xgcs with nobody logged in
		// starts the login screen.
		MainActivity_005 main = main().get();
		main.findViewById(R.id.s_rll_xgcs).performClick();
		Activity login = follow(main);
		type(login, R.id.et_login_account, "13800138000");
		type(login, R.id.et_login_password, "123456");
		login.findViewById(R.id.btn_login).performClick();
		idle();
		// After logging in, the login screen goes on to MajorRecommendActivity_049, the target of
		// the row that was clicked, instead of just closing.
		assertEquals(MajorRecommendActivity_049.class.getName(), next(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void codeLoginInLoginAndInVerifyLogin() {
		// a new number: the code login registers it
		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		// btn_change_login_type switches the screen to code login, where btn_send_verify asks for
		// the code.
		login.findViewById(R.id.btn_change_login_type).performClick();
		type(login, R.id.et_login_account, "13700137000");
		login.findViewById(R.id.btn_send_verify).performClick();
		idle();
		type(login, R.id.et_invitation, smsCode(login));
		login.findViewById(R.id.btn_login).performClick();
		idle();
		assertTrue(login.isFinishing());
		// An unknown number becomes a new account with id 1003, and login_type 2 marks a code
		// login.
		assertEquals("1003", prefs().getString("user_id", ""));
		assertEquals(2, prefs().getInt("login_type", 0));

		// VerifyLoginActivity is a second code-login screen; seed user 1002 logs in by code and
		// gets its stored name.
		Activity verify = Robolectric.buildActivity(VerifyLoginActivity.class).setup().get();
		type(verify, R.id.et_login_account, "13900139000");
		click(verify, "获取验证码");
		type(verify, R.id.et_invitation, smsCode(verify));
		click(verify, "登录");
		assertTrue(verify.isFinishing());
		assertEquals("1002", prefs().getString("user_id", ""));
		assertEquals("王芳", prefs().getString("name", ""));
	}

	@Test
	public void qqWeChatAndWeiboLogins() {
		// Registers a package named com.sina.weibo with the shadow package manager, so the app
		// finds it installed when it checks before the Weibo login.
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		weibo.applicationInfo = new ApplicationInfo();
		weibo.applicationInfo.packageName = weibo.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
		int[] ids = { R.id.lay_qq, R.id.lay_wechat, R.id.lay_weibo };
		String[] names = { "qq_10001", "weixin_10001", "sina_10001" };
		// The backend is not reset inside the loop, so each login creates the next account: i=0 QQ
		// gives qq_10001, id 1003, type 5; i=1 WeChat gives 1004, type 4; i=2 Weibo gives 1005,
		// type 3.
		for (int i = 0; i < 3; i++) {
			Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
			login.findViewById(ids[i]).performClick();
			idle();
			assertTrue(login.isFinishing());
			assertEquals(names[i], prefs().getString("name", ""));
			assertEquals(String.valueOf(1003 + i), prefs().getString("user_id", ""));
			assertEquals(5 - i, prefs().getInt("login_type", 0));
			assertEquals(5 - i, prefs().getInt("login_type_local", 0));
			// Every social login also sets isAlwaysOnLine.
			assertTrue(prefs().getBoolean("isAlwaysOnLine", false));
		}
	}

	@Test
	public void findPasswordThenLogInWithTheNewOne() {
		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		// btnUpdatePass on the login screen starts the find-password screen.
		login.findViewById(R.id.btnUpdatePass).performClick();
		Activity find = follow(login);
		type(find, R.id.et_username, "13800138000");
		click(find, "获取验证码");
		type(find, R.id.et_invitation, smsCode(find));
		type(find, R.id.et_password, "654321");
		type(find, R.id.et_passconfirm, "654321");
		click(find, "确定");
		assertTrue(find.isFinishing());

		// After the reset, the old password gets the "密码错误" toast and the screen stays open; only
		// the new one logs in.
		assertFalse(logIn("13800138000", "123456").isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn("13800138000", "654321").isFinishing());
	}

	@Test
	public void addPasswordToACodeOnlyAccount() {
		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		login.findViewById(R.id.btn_change_login_type).performClick();
		type(login, R.id.et_login_account, "13900139000");
		login.findViewById(R.id.btn_send_verify).performClick();
		idle();
		type(login, R.id.et_invitation, smsCode(login));
		login.findViewById(R.id.btn_login).performClick();
		idle();

		ActivityController<MainActivity_005> main = mineTab();
		assertEquals("为了您的账号安全，请添加登录密码！", text(main.get(), R.id.tv_alert));
		main.get().findViewById(R.id.lay_alert_info).performClick();
		Activity add = follow(main.get());
		assertTrue(add instanceof AddPasswordActivity);
		// The add-password screen shows the logged-in phone number instead of asking for it.
		assertEquals("13900139000", text(add, R.id.tv_username));
		click(add, "获取验证码");
		type(add, R.id.et_invitation, smsCode(add));
		type(add, R.id.et_password, "778899");
		type(add, R.id.et_passconfirm, "778899");
		click(add, "确定");
		assertTrue(add.isFinishing());
		// With a password added, login_type moves from 2 to 1.
		assertEquals(1, prefs().getInt("login_type", 0));

		assertTrue(logIn("13900139000", "778899").isFinishing());
		assertEquals("1002", prefs().getString("user_id", ""));
	}

	@Test
	public void bindPhoneAndPasswordToAQqAccount() {
		ActivityController<MainActivity_005> main = mineTab();
		Activity login = follow(main.get());
		// The QQ login creates account 1003 with no phone, so the alert asks for the info to be
		// completed.
		login.findViewById(R.id.lay_qq).performClick();
		idle();
		// The login finished outside the main screen, so a pause and resume is needed for it to
		// reread the preferences.
		main.pause().resume();
		idle();
		assertEquals("为了您的账号安全，请前往完善信息！", text(main.get(), R.id.tv_alert));
		main.get().findViewById(R.id.lay_alert_info).performClick();
		Activity append = follow(main.get());
		assertTrue(append instanceof AppendInfoActivity);
		type(append, R.id.et_username, "13600136000");
		click(append, "获取验证码");
		type(append, R.id.et_invitation, smsCode(append));
		type(append, R.id.et_password, "qq1234");
		type(append, R.id.et_password_confirm, "qq1234");
		click(append, "确定");
		assertTrue(append.isFinishing());

		main.pause().resume();
		idle();
		assertEquals(View.GONE, main.get().findViewById(R.id.lay_alert_info).getVisibility());
		// The bound phone and password now reach the same account 1003, which keeps its QQ name.
		assertTrue(logIn("13600136000", "qq1234").isFinishing());
		assertEquals("1003", prefs().getString("user_id", ""));
		assertEquals("qq_10001", prefs().getString("name", ""));
		assertEquals(1, prefs().getInt("login_type", 0));
	}

	@Test
	public void changePasswordThenLogInAgain() {
		// signIn writes the preferences directly; the server still holds 1001 with password
		// 123456, so the change can be checked against it.
		signIn();
		Activity settings = settings(mineTab().get());
		click(settings, "修改密码");
		Activity update = follow(settings);
		assertTrue(update instanceof UpdatePasswordActivity_007);
		// The update screen fills the account field from the stored username.
		assertEquals("13800138000", text(update, R.id.et_username));
		type(update, R.id.et_login_password, "123456");
		type(update, R.id.et_new_password, "112233");
		type(update, R.id.et_new_passonfirm, "112233");
		click(update, "确定");
		assertTrue(update.isFinishing());

		// The test types only the new password, so the login screen started by the update screen
		// must already carry the phone number.
		Activity login = follow(update);
		type(login, R.id.et_login_password, "112233");
		login.findViewById(R.id.btn_login).performClick();
		idle();
		assertTrue(login.isFinishing());
		// The old password no longer works on a fresh login screen.
		assertFalse(logIn("13800138000", "123456").isFinishing());
	}

	@Test
	public void myScoreSavesAndGoesOnToTheScreenThatAskedForIt() {
		// User 1002 with empty score, kemu_type and province id; with these, the row s_rll_mntb
		// opens MyScoreActivity_003.
		prefs().edit().putString("user_id", "1002").putString("username", "13900139000").putString("name", "王芳")
				.putString("score", "").putString("kemu_type", "").putString("gx_areadata_id", "").commit();
		MainActivity_005 main = main().get();
		main.findViewById(R.id.s_rll_mntb).performClick();
		Activity score = follow(main);
		assertTrue(score instanceof MyScoreActivity_003);
		click(score, "理科");
		type(score, R.id.et_score, "598");
		score.findViewById(R.id.tv_area_choose).performClick();
		chooseProvince("河南");
		click(score, "保存");
		assertTrue(score.isFinishing());
		assertEquals("598", prefs().getString("score", ""));
		// 河南 is stored as gx_areadata_id "10", as 山东 is "9" for the seed user.
		assertEquals("10", prefs().getString("gx_areadata_id", ""));
		Intent next = next(score);
		// After saving, the score screen goes on to SimulateRegisterActivity_024 and passes the
		// score in the ScoreChooseSchTransBean extra.
		assertEquals(SimulateRegisterActivity_024.class.getName(), next.getComponent().getClassName());
		assertTrue(next.hasExtra("ScoreChooseSchTransBean"));
	}

	@Test
	public void editNameAndSchoolAndUploadAnAvatarThatShows() throws Exception {
		signIn();
		ActivityController<MainActivity_005> controller = mineTab();
		MainActivity_005 main = controller.get();
		main.findViewById(R.id.btn_edit_info).performClick();
		UserInfoEditActivity_039 edit = (UserInfoEditActivity_039) follow(main);
		edit.findViewById(R.id.lay_name).performClick();
		// The intent is kept because receiveResult must be given the same intent the edit screen
		// started, so that it reaches that request.
		Intent open = next(edit);
		EditStrActivity str = Robolectric.buildActivity(EditStrActivity.class, open).setup().get();
		assertEquals("李明", text(str, R.id.et_user_name));
		type(str, R.id.et_user_name, "李小明");
		str.findViewById(R.id.btn_right_click).performClick();
		idle();
		// Robolectric does not pass a result between activities built on their own, so the result
		// code and intent of str are handed to edit.
		shadowOf(edit).receiveResult(open, shadowOf(str).getResultCode(), shadowOf(str).getResultIntent());
		assertEquals("李小明", text(edit, R.id.tv_name));

		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		// A 64×32 RGB PNG in the cache directory is the picked picture; assertPicture later checks
		// the shown image with 64.
		ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", picked);
		edit.findViewById(R.id.lay_icon).performClick();
		// The icon row starts a picker; answering it with RESULT_OK and a file URI acts as the
		// user's choice.
		shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The upload completes asynchronously, so this polls up to 100 times at 50 ms, about five
		// seconds, until the icon preference reads "me.png", idling each pass so posted results
		// run.
		for (int i = 0; i < 100 && !"me.png".equals(prefs().getString("icon", "")); i++) {
			Thread.sleep(50);
			idle();
		}
		// The upload lands under oss/zbgk/1001/ in the files directory, named by user id, and must
		// match the picked file byte for byte.
		File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/zbgk/1001/me.png");
		assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(stored.toPath()));
		// 我的 and the edit screen, opened again, load it from the stand-in's image host
		controller.pause().resume();
		assertPicture(main.findViewById(R.id.iv_userIcon), 64);
		main.findViewById(R.id.btn_edit_info).performClick();
		assertPicture(follow(main).findViewById(R.id.iv_user_icon), 64);

		// A fresh login reloads the name and icon from the server, which shows both were saved
		// there and not only on the device.
		logIn("13800138000", "123456");
		assertEquals("李小明", prefs().getString("name", ""));
		assertEquals("me.png", prefs().getString("icon", ""));

		// an upload that fails is told
		File blocked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "oss-blocked");
		// A plain empty file is set as the storage directory, so the next upload is expected to
		// fail.
		Files.write(blocked.toPath(), new byte[0]);
		System.setProperty(OSSService.DIR_PROPERTY, blocked.getPath());
		edit.findViewById(R.id.lay_icon).performClick();
		shadowOf(edit).receiveResult(next(edit), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// The same polling loop as above, this time waiting for the failure toast.
		for (int i = 0; i < 100 && !"头像上传失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutOfAQqAccountSignsOutOfQqAndOpensLoginOnce() {
		ActivityController<MainActivity_005> main = mineTab();
		// QQ login from the login screen that the 我的 tab started.
		follow(main.get()).findViewById(R.id.lay_qq).performClick();
		idle();
		main.pause().resume();
		idle();
		Activity settings = settings(main.get());
		click(settings, "退出登录");
		// Logging out asks for confirmation first; dialog_btn1 confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn1).performClick();
		idle();
		assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		// The default "x" is returned only when the key is missing, so this checks that logout
		// stores an empty user_id rather than removing the key.
		assertEquals("", prefs().getString("user_id", "x"));
		Intent login = next(settings);
		assertEquals(LoginActivity_001.class.getName(), login.getComponent().getClassName());
		// The login screen is told, through LoginTransInfo, that it was opened by a logout.
		assertEquals("1", ((LoginTransInfo) login.getSerializableExtra("LoginTransInfo")).getLoginAndExit());
		// The queue is now empty: the logout started exactly one login screen.
		assertNull(next(settings));
	}

	@Test
	public void checkForUpdateOffersTheNewerVersion() {
		Activity settings = settings(mineTab().get());
		click(settings, "检查更新");
		// Nobody is logged in, and the installed version is not older than the server's, so no
		// dialog appears.
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

		// an older install: the server's version 1 is newer
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 0;
		// With versionCode 0 the server's version 1 is newer, so a dialog offers the update;
		// dialog_btn2 accepts it.
		click(settings, "检查更新");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		Intent view = next(settings);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The download page address is built from the server's base by replacing "/biz/" with
		// "/res/page/download.html".
		assertEquals(server.url().replace("/biz/", "/res/page/download.html"), view.getDataString());
	}

	@Test
	public void feedbackAboutUsAndTheOtherSettingRows() {
		signIn();
		Activity settings = settings(mineTab().get());
		// The settings screen labels the logged-in phone number.
		assertEquals("账号：13800138000", text(settings, R.id.tv_username));
		click(settings, "清除缓存");
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		click(settings, "分享应用");
		// 分享应用 opens a popup window rather than a new screen.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		click(settings, "意见反馈");
		Activity suggestion = follow(settings);
		// Empty feedback is refused with a toast before anything is sent.
		click(suggestion, "提交");
		assertEquals("请您提点意见", ShadowToast.getTextOfLatestToast());
		type(suggestion, R.id.et_suggestion_content, "希望增加更多院校");
		click(suggestion, "提交");
		assertTrue(suggestion.isFinishing());

		click(settings, "关于我们");
		// The about screen shows the version text.
		assertEquals("For Android V1.0", text(follow(settings), R.id.tv_vision));
	}

	// ---- rules ----

	@Test
	public void wrongPasswordsAndUnknownNumbersAreRefused() {
		// A wrong password and an unregistered number each get their own toast, and neither stores
		// a user_id.
		assertFalse(logIn("13800138000", "000000").isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(logIn("13500135000", "123456").isFinishing());
		assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs().getString("user_id", ""));

		signIn();
		// The original password is checked by the server, so a wrong one leaves the screen open.
		Activity update = Robolectric.buildActivity(UpdatePasswordActivity_007.class).setup().get();
		type(update, R.id.et_login_password, "654321");
		type(update, R.id.et_new_password, "112233");
		type(update, R.id.et_new_passonfirm, "112233");
		click(update, "确定");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());
	}

	@Test
	public void aTakenPhoneNumberIsRefused() {
		// Registering 1001's number is refused with "该手机号已注册".
		Activity register = Robolectric.buildActivity(RegisterActivity_002.class).setup().get();
		type(register, R.id.et_username, "13800138000");
		click(register, "获取验证码");
		type(register, R.id.et_invitation, smsCode(register));
		type(register, R.id.et_password, "abc123");
		click(register, "注册");
		assertFalse(register.isFinishing());
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		// Creates a QQ account to be logged in, so the append screen has an account to bind.
		login.findViewById(R.id.lay_qq).performClick();
		idle();
		Activity append = Robolectric.buildActivity(AppendInfoActivity.class).setup().get();
		type(append, R.id.et_username, "13800138000");
		click(append, "获取验证码");
		type(append, R.id.et_invitation, smsCode(append));
		type(append, R.id.et_password, "qq1234");
		type(append, R.id.et_password_confirm, "qq1234");
		// Binding a number another account holds is refused as well.
		click(append, "确定");
		assertFalse(append.isFinishing());
		assertEquals("该手机号已被其他账号使用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongCodeIsRefusedByTheAppAndASupersededOneByTheServer() {
		Activity find = Robolectric.buildActivity(FindPasswordActivity_006.class).setup().get();
		type(find, R.id.et_username, "13800138000");
		click(find, "获取验证码");
		String first = smsCode(find);
		// Types a code sure to differ from the one sent: 111111 if the real code is 000000, else
		// 000000.
		type(find, R.id.et_invitation, first.equals("000000") ? "111111" : "000000");
		type(find, R.id.et_password, "654321");
		type(find, R.id.et_passconfirm, "654321");
		click(find, "确定");
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		// Clears the toasts so the next check sees a new toast and not the earlier one with the
		// same text.
		ShadowToast.reset();

		// a second code for the same number, asked for on the login screen, makes the first one void
		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		login.findViewById(R.id.btn_change_login_type).performClick();
		type(login, R.id.et_login_account, "13800138000");
		// A second code request for the same number, this time from the login screen.
		login.findViewById(R.id.btn_send_verify).performClick();
		idle();
		// The first code is typed back on the find-password screen, and the server now refuses it.
		type(find, R.id.et_invitation, first);
		click(find, "确定");
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());
		// The password was never changed, so 123456 still logs in.
		assertTrue(logIn("13800138000", "123456").isFinishing());
	}

	@Test
	public void theScreensCheckTheirInputBeforeSending() {
		// A ten-digit number is refused before anything is sent.
		assertFalse(logIn("1380013800", "123456").isFinishing());
		assertEquals("请核对您的手机号码", ShadowToast.getTextOfLatestToast());

		Activity register = Robolectric.buildActivity(RegisterActivity_002.class).setup().get();
		type(register, R.id.et_username, "12345");
		click(register, "获取验证码");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_username, "13700137000");
		// Three characters fall outside the six-to-eight range.
		type(register, R.id.et_password, "abc");
		click(register, "注册");
		assertEquals("请输入6-8位密码", ShadowToast.getTextOfLatestToast());

		Activity find = Robolectric.buildActivity(FindPasswordActivity_006.class).setup().get();
		type(find, R.id.et_username, "13800138000");
		click(find, "获取验证码");
		type(find, R.id.et_invitation, smsCode(find));
		type(find, R.id.et_password, "654321");
		// Different confirmation is refused before sending.
		type(find, R.id.et_passconfirm, "654322");
		click(find, "确定");
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());

		// The update screen needs a logged-in user to send its request for.
		signIn();
		Activity update = Robolectric.buildActivity(UpdatePasswordActivity_007.class).setup().get();
		type(update, R.id.et_login_password, "123456");
		type(update, R.id.et_new_password, "112233");
		type(update, R.id.et_new_passonfirm, "112234");
		click(update, "确定");
		assertEquals("两次输入新密码必须一致", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());
	}

	// ---- helpers ----

	/** the preferences LoginActivity_001 writes for user 1001 */
	private static void signIn() {
		// Stores the same keys and values the password login writes for 1001, so tests can start
		// logged in without the login screen.
		prefs().edit().putString("user_id", "1001").putString("username", "13800138000").putString("name", "李明")
				.putString("type", "1").putString("kemu_type", "2").putString("score", "612")
				.putString("gx_areadata_id", "9").putString("provinceName", "山东").putInt("login_type", 1)
				.putInt("login_type_local", 1).commit();
	}

	private static ActivityController<MainActivity_005> main() {
		// setup() takes the activity through create, start and resume before the idle.
		ActivityController<MainActivity_005> c = Robolectric.buildActivity(MainActivity_005.class).setup();
		idle();
		return c;
	}

	/** MainActivity_005 on its 我的 tab (which asks for a login when nobody is logged in) */
	private static ActivityController<MainActivity_005> mineTab() {
		ActivityController<MainActivity_005> c = main();
		((RadioButton) c.get().findViewById(R.id.rb_mine)).setChecked(true);
		// Checking rb_mine switches tabs through a fragment transaction; executing it now makes
		// the tab's views exist before they are looked up.
		c.get().getFragmentManager().executePendingTransactions();
		idle();
		return c;
	}

	/** 我的 tab → title setting button → SettingActivity_059 */
	private static Activity settings(Activity main) {
		// The settings screen is started by the title's setting button and built from that intent.
		main.findViewById(R.id.btn_setting_click).performClick();
		return follow(main);
	}

	/** a login with phone and password on a LoginActivity_001 of its own */
	private static Activity logIn(String phone, String password) {
		Activity login = Robolectric.buildActivity(LoginActivity_001.class).setup().get();
		type(login, R.id.et_login_account, phone);
		// With a null password only the account is typed and nothing is sent.
		if (password != null) {
			type(login, R.id.et_login_password, password);
			login.findViewById(R.id.btn_login).performClick();
			idle();
		}
		return login;
	}

	private static Intent next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so a second call gives the next
		// one or null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** builds the activity that a started last */
	private static Activity follow(Activity a) {
		// If a started nothing, the intent is null and the next line throws.
		Intent intent = next(a);
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// Built with the started intent so that its extras reach the new screen.
			Activity next = Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** clicks the view in the screen's own layout that shows this text (or its clickable row) */
	private static void click(Activity a, String label) {
		// The search starts at R.id.layout, the screen's root, so it needs a screen that has that
		// id.
		View v = findByText(a.findViewById(R.id.layout), label);
		// The text often sits in a view inside a clickable row, so this climbs parents until one
		// has a click listener.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}

	/** the SMS code: the stand-in sends none, it hands the code to the app, which keeps it */
	private static String smsCode(Activity a) {
		try {
			// The code is read by reflection from the screen's private retYanZhengCode field.
			Field f = a.getClass().getDeclaredField("retYanZhengCode");
			f.setAccessible(true);
			String code = (String) f.get(a);
			assertNotEquals("", code);
			return code;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void chooseProvince(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.getWindow().findViewById(R.id.gv_province_content);
		// populateItems turns the adapter items into views, which performItemClick needs.
		shadowOf(grid).populateItems();
		// Clicks every item whose name matches the given one.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((DropListBaseResBean) grid.getAdapter().getItem(i)).getName())) {
				shadowOf(grid).performItemClick(i);
			}
		}
		idle();
	}
}
