/*
 * Tests for the tabbed home screen of the meal app, run against the backend that MealTest sets up.
 * MainTabActivity is built from the intent that the start screen launched, so it carries the login
 * data. Because the TabHost only records intents, each tab's activity is built separately from the
 * current tab's intent with tab(host). Guest runs check that the cart, orders and row taps all
 * lead to LoginActivity.
 */
package org.belnevio.ordermeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.ChangeBusinessActivity;
import org.belnevio.ordermeal.activity.LoginActivity;
import org.belnevio.ordermeal.activity.MainCartActivity;
import org.belnevio.ordermeal.activity.MainHomePageActivity;
import org.belnevio.ordermeal.activity.MainTabActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The home tabs. Robolectric's TabHost records each tab's intent instead of
 * running it, so a tab's screen is built from the intent of the current tab.
 */
public class HomeTabsTest extends MealTest {

	@Test
	public void loggedInHomeShowsTheUserAndSwitchesTabs() throws Exception {
		// Saved credentials with the first-login flag cleared let the start screen log in on its
		// own and launch the tabs with the response data.
		user().edit().putBoolean("isFirstLogin", false)
				.putString("saveuserName", "zhangsan").putString("savepassWord", "123456").commit();
		Intent data = shadowOf(start(BEIJING)).getNextStartedActivity();
		ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, data).setup();
		MainTabActivity tabs = controller.get();
		TabHost host = tabs.getTabHost();

		MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, tab(host)).setup().get();
		idle();
		// The name, phone and address shown come from the login response for the saved user, not
		// from the saved preferences.
		assertEquals("用户:张三", ((TextView) home.findViewById(R.id.username)).getText().toString());
		assertEquals("电话:13800000001", ((TextView) home.findViewById(R.id.tel)).getText().toString());
		assertTrue(((TextView) home.findViewById(R.id.address)).getText().toString().startsWith("地址:北京市"));

		click(tabs, R.id.radio_button1);
		assertEquals(MainCartActivity.class.getName(), tab(host).getComponent().getClassName());
		click(tabs, R.id.radio_button2);
		assertEquals("tab_tag_bill", host.getCurrentTabTag());
		click(tabs, R.id.radio_button4);
		assertEquals("tab_tag_setting", host.getCurrentTabTag());
		// After several tab switches, nothing has started a login screen, which shows the
		// restricted tabs accept a logged-in user.
		assertNull("logged in: no login screen", shadowOf(tabs).getNextStartedActivity());

		// rows 1 and 2 select the orders / cart tab through the tabs' singleTop intent
		home.findViewById(R.id.tabLayout_2).performClick();
		Intent select = shadowOf(home).getNextStartedActivity();
		assertEquals(1, select.getIntExtra("CODEVALUE", 0));
		// newIntent delivers the row's intent to the existing tab activity, and the CODEVALUE of 1
		// selects the order tab.
		controller.newIntent(select);
		assertEquals("tab_tag_order", host.getCurrentTabTag());

		// row 3 lists the merchants of the login data
		home.findViewById(R.id.tabLayout_3).performClick();
		ChangeBusinessActivity merchants = follow(home, ChangeBusinessActivity.class);
		// The merchant screen gets the whole LoginResBean as an extra, and its list holds the
		// three merchants of this user.
		assertEquals(3, ((LoginResBean) merchants.getIntent().getSerializableExtra("ResponseData")).getList().size());
	}

	@Test
	public void aGuestIsSentToLoginForCartOrdersAndRows() throws Exception {
		MainTabActivity tabs = guestHome();
		click(tabs, R.id.radio_button1);
		assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		click(tabs, R.id.radio_button2);
		assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		// Going back to the first tab shows a home page with an empty user name for a guest.
		click(tabs, R.id.radio_button0);
		MainHomePageActivity home = Robolectric.buildActivity(MainHomePageActivity.class, tab(tabs.getTabHost())).setup().get();
		assertEquals("", ((TextView) home.findViewById(R.id.username)).getText().toString());
		home.findViewById(R.id.tabLayout_1).performClick();
		follow(home, LoginActivity.class);
	}
}
