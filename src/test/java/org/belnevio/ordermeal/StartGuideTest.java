/*
 * Robolectric tests that run the start page and follow it to the guide or straight to the home
 * tab. They check three things: what lands in the user preferences read through user(), the
 * intents peeked from the shadow activities, and the location-failure dialog. A first run stores
 * the location and passes through four guide pages to a guest home. A saved user goes straight to
 * a logged-in home instead.
 */
package org.belnevio.ordermeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ordermeal.bean.login.LoginResBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.MainTabActivity;
import org.belnevio.ordermeal.activity.MyGuideViewActivity;
import org.belnevio.ordermeal.activity.StartPageActivity;
import org.belnevio.ordermeal.view.MyViewPager;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The start page locates, then the guide (first run) or the auto-login. */
public class StartGuideTest extends MealTest {

	@Test
	public void firstRunStoresTheLocationAndGuidesToAGuestHome() throws Exception {
		StartPageActivity start = start(BEIJING);
		// The city and the latitude from the BEIJING location are stored as strings. The latitude
		// is kept exactly as "39.916".
		assertEquals("北京", user().getString("localCity", ""));
		assertEquals("39.916", user().getString("latitudes", ""));
		MyGuideViewActivity guide = follow(start, MyGuideViewActivity.class);
		assertTrue(start.isFinishing());

		View toApp = guide.findViewById(R.id.toApp);
		MyViewPager pages = (MyViewPager) guide.findViewById(R.id.guidePages);
		// Visibility is checked before each move, so pages 0, 1 and 2 must hide toApp. The loop
		// ends on page 3, the last of four, where the button must be shown.
		for (int page = 1; page <= 3; page++) {
			assertEquals(View.GONE, toApp.getVisibility());
			pages.setCurrentItem(page);
		}
		assertEquals(View.VISIBLE, toApp.getVisibility());
		click(guide, R.id.toApp);

		assertFalse(user().getBoolean("isFirstLogin", true));
		// peekNextStartedActivity leaves the intent queued, so the home intent can still be read
		// here and followed below.
		Intent home = shadowOf(guide).peekNextStartedActivity();
		LoginResBean data = (LoginResBean) home.getSerializableExtra("ResponseData");
		// the nearest Beijing merchant first, no Shanghai one
		assertEquals(3, data.getList().size());
		assertEquals("老北京炸酱面", data.getBrandName());
		follow(guide, MainTabActivity.class);
		// A guest home from the guide leaves islogin false.
		assertFalse(user().getBoolean("islogin", true));
		assertTrue(guide.isFinishing());
	}


	@Test
	public void eachGuidePageShowsItsOwnPlaceholder() throws Exception {
		MyGuideViewActivity guide = follow(start(BEIJING), MyGuideViewActivity.class);
		ViewGroup pages = (ViewGroup) guide.findViewById(R.id.guidePages);
		Set<Integer> colours = new HashSet<>();
		// A pager can also hold neighbouring pages as children, so one colour may be added more
		// than once; the set counts each colour only once.
		for (int page = 0; page < 4; page++) {
			((MyViewPager) pages).setCurrentItem(page);
			for (int i = 0; i < pages.getChildCount(); i++) {
				int colour = ((ColorDrawable) pages.getChildAt(i).findViewById(R.id.imageView1).getBackground()).getColor();
				// The unsigned shift keeps only the alpha byte. For example, 0xFF336699 >>> 24 is
				// 0xFF, so each placeholder must be fully opaque.
				assertEquals(0xFF, colour >>> 24);
				colours.add(colour);
			}
		}
		// Four pages must give four different colours.
		assertEquals(4, colours.size());
	}
	@Test
	public void laterRunsLogInWithTheSavedUser() throws Exception {
		// commit() writes synchronously, so the saved user is in place before the start page reads
		// it.
		user().edit().putBoolean("isFirstLogin", false)
				.putString("saveuserName", "zhangsan").putString("savepassWord", "123456").commit();
		StartPageActivity start = start("31.231,121.472,上海");
		Intent home = shadowOf(start).peekNextStartedActivity();
		assertEquals("zhangsan", home.getStringExtra("USERNAME"));
		LoginResBean data = (LoginResBean) home.getSerializableExtra("ResponseData");
		assertEquals("南翔小笼", data.getBrandName());
		assertEquals("13800000001", data.getContactlist().get(0).getBusinessTelephone());
		follow(start, MainTabActivity.class);
		assertTrue(user().getBoolean("islogin", false));
		assertEquals("zhangsan", user().getString("userName", ""));
	}

	@Test
	public void withoutALocationItOffersRetryOrExit() throws Exception {
		StartPageActivity start = start(null);
		Dialog failed = ShadowDialog.getLatestDialog();
		TextView msg = (TextView) failed.findViewById(R.id.message_detail);
		assertTrue(msg.getText().toString().startsWith("定位失败"));
		// A failed location starts nothing and stores no city.
		assertNull(shadowOf(start).peekNextStartedActivity());
		assertEquals("", user().getString("localCity", ""));

		// 重新定位 with a location now set goes on to the guide
		System.setProperty("baidu.location", BEIJING);
		failed.findViewById(R.id.dialog_btn2).performClick();
		waitFor(start);
		follow(start, MyGuideViewActivity.class);

		// 退出 closes the start page
		System.clearProperty("baidu.location");
		StartPageActivity again = start(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn1).performClick();
		// Button 1 on the dialog is exit, which finishes the start page.
		assertTrue(again.isFinishing());
	}
}
