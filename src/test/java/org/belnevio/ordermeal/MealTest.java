package org.belnevio.ordermeal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TabHost;

import com.zb.gaokao.BackendTest;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.CommonActivity;
import org.belnevio.ordermeal.activity.MainTabActivity;
import org.belnevio.ordermeal.activity.MyGuideViewActivity;
import org.belnevio.ordermeal.activity.StartPageActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the order-meal tests: the start page with a location, following screens, typing. */
abstract class MealTest extends BackendTest {
	/**
	 * Latitude, longitude and city name, in the form start() puts into the "baidu.location"
	 * property.
	 */
	static final String BEIJING = "39.916,116.404,北京";

	@Before
	public void freshUser() {
		// The logged-in name is a static field, so a login from an earlier test would carry over
		// without this reset.
		CommonActivity.username = "";
	}

	@After
	public void noLocation() {
		// Removing the property makes a later start(null) run without a location.
		System.clearProperty("baidu.location");
	}

	static SharedPreferences user() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
	}

	/** The start page, once its location (sent from another thread) and any login have come back. */
	static StartPageActivity start(String location) throws InterruptedException {
		if (location != null) {
			System.setProperty("baidu.location", location);
		}
		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		waitFor(start);
		return start;
	}

	/** First run through the guide to the home tabs, as a guest. */
	static MainTabActivity guestHome() throws InterruptedException {
		MyGuideViewActivity guide = follow(start(BEIJING), MyGuideViewActivity.class);
		click(guide, R.id.imageClose);
		MainTabActivity tabs = follow(guide, MainTabActivity.class);
		idle();
		return tabs;
	}

	/** The current tab's screen intent: Robolectric's TabHost records it instead of running it. */
	static Intent tab(TabHost host) {
		return shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
	}

	/** Waits until a screen is started or another dialog shows. */
	static void waitFor(Activity a) throws InterruptedException {
		Dialog shown = ShadowDialog.getLatestDialog();
		// Polls for up to 100 × 20 ms, about 2 s. It stops early once a screen is queued or a
		// dialog other than the one showing at entry appears. On timeout it returns quietly, and
		// the caller's own assertions then fail.
		for (int i = 0; i < 100 && shadowOf(a).peekNextStartedActivity() == null
				&& ShadowDialog.getLatestDialog() == shown; i++) {
			Thread.sleep(20);
			idle();
		}
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}
}
