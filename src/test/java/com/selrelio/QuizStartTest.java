/*
 * Exercises the quiz side's login, its home screen, both logout paths and the older HomeActivity
 * entry, against the test backend and an XMPP server. Tests build each screen with Robolectric,
 * act on its views, then wait either for the service's authentication state or for a started
 * intent before moving on. Preferences written by login (account, password, cached user info) are
 * read back to confirm what later screens rely on. Logout is checked to clear the saved password
 * while keeping the account for the next login.
 */
package com.selrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblaria.activity.FriendListActivity;
import com.oblaria.activity.HomeActivity;
import com.oblaria.activity.PersonalSettingsActivity;
import com.oblaria.activity.PsnHomePageAddPicActivity;
import com.selrelio.activity.LoginActivity;
import com.selrelio.ui.viewpager.AutoScrollViewPager;
import com.zb.gaokao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The quiz part's start (LoginActivity), its home (FriendListActivity), logging out, and
 * the older entry HomeActivity, against the backend stand-in and prosody. The home's
 * 个人中心 leads to my album and from its 更多 to the settings.
 */
public class QuizStartTest extends XmppTest {

	/**
	 * Returns the class name of the next intent that the activity started, taking it off that
	 * activity's queue. It throws NullPointerException if nothing was started, so callers use it
	 * only where a start is expected.
	 */
	private static String next(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void logInRefusesAWrongPasswordThenOpensTheHome() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		type(login, R.id.xx_account, ME);
		type(login, R.id.xx_password, "wrong");
		login.findViewById(R.id.xx_login).performClick();
		// A refused login keeps the screen open, starts nothing and leaves the stored password
		// empty. Only the successful second attempt writes account and password, finishes the
		// login screen and opens FriendListActivity.
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", pref("password"));

		type(login, R.id.xx_password, MY_PASSWORD);
		login.findViewById(R.id.xx_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(FriendListActivity.class.getName(), next(login));
		assertEquals(ME, pref("account"));
		assertEquals(MY_PASSWORD, pref("password"));
		assertTrue(service.isAuthenticated());
	}

	@Test
	public void homeShowsMenuBannerPointsUpdateAndUserThenDoubleBackLogsOut() {
		loggedIn();
		FriendListActivity home = Robolectric.buildActivity(FriendListActivity.class).setup().get();
		waitFor(service::isAuthenticated);
		// the left menu: MainIndexFragment's tiles and the banner of position A1001 with my points
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_answer).getVisibility());
		assertEquals(2, ((AutoScrollViewPager) home.findViewById(R.id.guide_gallery)).getAdapter().getCount());
		View slider = home.findViewById(R.id.home_top_Linear);
		// The points label is compared with whatever jifen value the default preferences hold, or
		// -1 if there is none, so this checks the binding rather than a fixed number.
		int points = PreferenceManager.getDefaultSharedPreferences(home).getInt("jifen", -1);
		assertEquals(String.valueOf(points), ((TextView) slider.findViewById(R.id.answerScore)).getText().toString());
		// the stand-in's version 2 is newer than the app's 1
		Dialog update = ShadowDialog.getLatestDialog();
		// The update dialog's second button is the accept button: it starts an ACTION_VIEW intent
		// for the update page instead of downloading anything itself.
		assertEquals("发现新版本 1.1,是否更新?", ((TextView) update.findViewById(R.id.message_detail)).getText().toString());
		update.findViewById(R.id.dialog_btn2).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("/res/quiz/update.html"));
		// user info cached for the other screens
		assertEquals("李晓", pref("realname"));
		assertEquals("喜欢画画", pref("note"));

		// The first back press only warns with a toast and keeps the home open. A second one
		// finishes it, and finishing the home also ends the XMPP session, which the last wait
		// checks.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		waitFor(() -> !service.isAuthenticated());
	}

	@Test
	public void personalCenterLeadsToSettingsWhoseLogOutReturnsToLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		type(login, R.id.xx_account, ME);
		type(login, R.id.xx_password, MY_PASSWORD);
		login.findViewById(R.id.xx_login).performClick();
		waitFor(login::isFinishing);
		// The chain login, home, album, settings is followed through the intents each screen
		// really starts, so the logout below has all four activities alive.
		FriendListActivity home = follow(login, FriendListActivity.class);
		home.findViewById(R.id.left_personal_center).performClick();
		PsnHomePageAddPicActivity album = follow(home, PsnHomePageAddPicActivity.class);
		album.findViewById(R.id.more).performClick();
		PersonalSettingsActivity settings = follow(album, PersonalSettingsActivity.class);
		settings.findViewById(R.id.exit_account_detail).performClick();
		// The second dialog button confirms the logout. It finishes settings, album and home
		// together and clears the password but not the account, which the new login screen shows
		// prefilled.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		waitFor(() -> !service.isAuthenticated());
		assertTrue(settings.isFinishing() && album.isFinishing() && home.isFinishing());
		assertEquals("", pref("password"));
		LoginActivity again = follow(settings, LoginActivity.class);
		assertEquals(ME, ((EditText) again.findViewById(R.id.xx_account)).getText().toString());
	}

	@Test
	public void olderHomeOpensAndLeadsToTheQuizHome() {
		loggedIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.guide_gallery).getVisibility());
		home.findViewById(R.id.home_answer).performClick();
		assertEquals(FriendListActivity.class.getName(), next(home));
		// 转屏后仍只有一个横幅
		home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
		assertEquals(1, ((android.view.ViewGroup) home.findViewById(R.id.home_top_Linear)).getChildCount());
	}
}
