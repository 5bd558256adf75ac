/*
 * Drives the account screens under Robolectric through MealTest's helpers. Each test opens an
 * activity, either by following the intent a previous screen started or by building it directly.
 * It then types into fields and clicks buttons in the order a user would, and checks the latest
 * toast, the latest dialog's message, the next started intent or the preferences returned by
 * user(). The tests cover login with a remembered password, registration and its validation,
 * password recovery, password change, and the guide and find-password screens. Tests that create
 * or change an account go on to log in against the backend with the new data.
 */
package org.belnevio.ordermeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.BusRegisterAtivity;
import org.belnevio.ordermeal.activity.FindOldPassActivity;
import org.belnevio.ordermeal.activity.FindPasswdActivity;
import org.belnevio.ordermeal.activity.LoginActivity;
import org.belnevio.ordermeal.activity.LoginRegisterActivity;
import org.belnevio.ordermeal.activity.MainMoreActivity;
import org.belnevio.ordermeal.activity.MainTabActivity;
import org.belnevio.ordermeal.activity.RegisterGuideActivity;
import org.belnevio.ordermeal.activity.ResetPassActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, recover and change a password. */
public class MealAccountTest extends MealTest {

	/** The guest's cart tab asks for a login. */
	private static LoginActivity loginScreen() throws InterruptedException {
		// For a guest, radio_button1 does not show its tab but starts LoginActivity, so this
		// reaches the login screen the way a user would.
		MainTabActivity tabs = guestHome();
		click(tabs, R.id.radio_button1);
		return follow(tabs, LoginActivity.class);
	}

	/**
	 * Both fields are typed before the click so the login button sees them. Failure shows as a
	 * toast; success shows as a started MainTabActivity.
	 */
	private static void login(LoginActivity login, String name, String pass) {
		type(login, R.id.userName, name);
		type(login, R.id.password, pass);
		click(login, R.id.login);
	}

	/**
	 * Reads the text of the most recently shown dialog, which the app's dialogs keep in
	 * message_detail. If no dialog was shown, getLatestDialog gives null and this throws.
	 */
	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.message_detail)).getText().toString();
	}

	@Test
	public void loginOpensTheHomeTabsAndRemembersThePassword() throws Exception {
		MainTabActivity guest = guestHome();
		click(guest, R.id.radio_button1);
		LoginActivity login = follow(guest, LoginActivity.class);
		// A wrong password must leave the user on the login screen: an error toast and no started
		// activity.
		login(login, "zhangsan", "wrong1");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// Ticking the remember box before the successful login is what makes the saved-name checks
		// further down hold.
		click(login, R.id.checkBoxPasswd);
		login(login, "zhangsan", "123456");
		// peek leaves the intent queued so follow below can still take it; getNext would consume
		// it.
		Intent home = shadowOf(login).peekNextStartedActivity();
		assertEquals("123456", home.getStringExtra("PASSWORD"));
		// The login response reaches the home tabs as a serialized LoginResBean, whose list for
		// this account has three entries.
		assertEquals(3, ((LoginResBean) home.getSerializableExtra("ResponseData")).getList().size());
		follow(login, MainTabActivity.class);
		assertTrue(user().getBoolean("islogin", false));
		// back on the guest's home tabs, the login stays
		new Instrumentation().callActivityOnResume(guest);
		assertTrue(user().getBoolean("islogin", false));

		// remembered: the next login screen is filled in, and the start page's auto-login has the user
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("zhangsan", ((EditText) again.findViewById(R.id.userName)).getText().toString());
		assertEquals("zhangsan", user().getString("saveuserName", ""));
		// unticked, a login is not remembered: the start page's auto-login no longer has the user
		click(again, R.id.checkBoxPasswd);
		login(again, "zhangsan", "123456");
		assertEquals("", user().getString("saveuserName", ""));
	}

	@Test
	public void registerThenLogInWithTheNewAccount() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.register);
		LoginRegisterActivity register = follow(login, LoginRegisterActivity.class);
		fill(register, "wangwu", "abcdef", "abcdef", "13700000003");
		// Success toasts and finishes the register screen, which uncovers the same LoginActivity
		// instance that the lines below reuse.
		click(register, R.id.register);
		assertEquals("注册成功,请登录!", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());

		// The new account logs in at once with the password it was registered with.
		login(login, "wangwu", "abcdef");
		follow(login, MainTabActivity.class);
	}

	@Test
	public void registrationRulesAndATakenName() throws Exception {
		// Built directly, because only validation messages matter here.
		LoginRegisterActivity register = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
		// Checks stop at the first failure and report it in a dialog. With every field blank the
		// name rule fires, and each fill below corrects the earlier fields so the next rule is
		// reached.
		click(register, R.id.register);
		assertEquals("用户名或者邮箱不能为空!", dialogText());
		// abcdef and abcdeg differ only in the last letter, which the confirm check catches.
		fill(register, "zhaoliu", "abcdef", "abcdeg", "13700000004");
		click(register, R.id.register);
		assertEquals("两次输入的密码不一致!", dialogText());
		// A seven-digit phone gets the same message as an empty one, so the phone rule rejects
		// short numbers too.
		fill(register, "zhaoliu", "abcdef", "abcdef", "1370000");
		click(register, R.id.register);
		assertEquals("联系电话不能为空!", dialogText());
		assertFalse(register.isFinishing());

		// Every field is valid but the name is taken: this refusal comes from the server as a
		// toast, not a dialog, and the screen stays open.
		fill(register, "zhangsan", "abcdef", "abcdef", "13700000004");
		click(register, R.id.register);
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	/**
	 * realName and address are fixed because no test varies them.
	 */
	private static void fill(LoginRegisterActivity r, String name, String pass, String again, String phone) {
		type(r, R.id.userName, name);
		type(r, R.id.password, pass);
		type(r, R.id.confirmPassword, again);
		type(r, R.id.realName, "王五");
		type(r, R.id.phone, phone);
		type(r, R.id.address, "北京市西城区3号");
	}

	@Test
	public void recoverAPasswordOnlyForAKnownUser() throws Exception {
		LoginActivity login = loginScreen();
		click(login, R.id.txt_wangjimima);
		FindOldPassActivity find = follow(login, FindOldPassActivity.class);
		// An unknown name is refused with a toast; the same screen then accepts a known name and
		// confirms in a dialog.
		type(find, R.id.username, "nobody");
		click(find, R.id.resetPass);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		type(find, R.id.username, "zhangsan");
		click(find, R.id.resetPass);
		assertEquals("您的密码已发送到你注册的邮箱,请登录邮箱进行查收!", dialogText());
	}

	@Test
	public void changeThePasswordThenLogInWithIt() throws Exception {
		LoginActivity first = loginScreen();
		// Logs in with the password that this test later changes.
		login(first, "lisi", "654321");
		MainTabActivity tabs = follow(first, MainTabActivity.class);
		click(tabs, R.id.radio_button4);
		MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class, tab(tabs.getTabHost())).setup().get();
		click(more, R.id.resetPassword);
		ResetPassActivity reset = follow(more, ResetPassActivity.class);
		// A wrong old password is refused before anything changes.
		type(reset, R.id.odd_pass, "111111");
		type(reset, R.id.new_pass, "qwerty");
		type(reset, R.id.re_new_pass, "qwerty");
		click(reset, R.id.resetPass);
		assertEquals("输入登录密码不正确", ShadowToast.getTextOfLatestToast());

		// Only the old password is retyped; the new ones are still in their fields.
		type(reset, R.id.odd_pass, "654321");
		click(reset, R.id.resetPass);
		assertEquals("修改密码成功", dialogText());
		// Confirming the success dialog opens a login screen, where the old password now fails and
		// only the new one works.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		LoginActivity login = follow(reset, LoginActivity.class);
		login(login, "lisi", "654321");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		login(login, "lisi", "qwerty");
		follow(login, MainTabActivity.class);
	}

	@Test
	public void registrationGuideAndPasswordResetScreensOpen() {
		// The guide lists more than one item; its start button opens the business registration
		// screen, recognised by its title.
		RegisterGuideActivity guide = Robolectric.buildActivity(RegisterGuideActivity.class).setup().get();
		assertTrue(((ListView) guide.findViewById(R.id.listView)).getAdapter().getCount() > 1);
		click(guide, R.id.start);
		BusRegisterAtivity bus = follow(guide, BusRegisterAtivity.class);
		assertEquals("商家注册", ((TextView) bus.findViewById(R.id.title_name)).getText().toString());

		// The find-password screen shows its two steps in one activity by switching visibility,
		// starting at step 1.
		FindPasswdActivity find = Robolectric.buildActivity(FindPasswdActivity.class).setup().get();
		assertTrue(find.findViewById(R.id.find_setp_1).isShown());
		// a phone number leads to step 2; back returns to step 1, and back again leaves
		type(find, R.id.find_phoneNum, "13800000001");
		click(find, R.id.find_btn_step1);
		assertTrue(find.findViewById(R.id.find_setp_2).isShown());
		// Back is sent as separate down and up events through dispatchKeyEvent so the activity's
		// own key handling runs.
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(find.findViewById(R.id.find_setp_1).isShown());
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(find.isFinishing());
	}
}
