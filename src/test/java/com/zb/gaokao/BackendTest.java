package com.zb.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.OSSService;
import com.obvivia.upload.MultipartUploadDemo;
import com.zb.gaokao.db.DBHelper;
import com.zb.gaokao.stub.BackendServer;

import java.io.File;
import java.lang.reflect.Field;

import org.belnevio.ordermeal.utils.HttpConnManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the tests: the backend stand-in runs on a free port for each test class, the app's
 * HttpConnManager.URL and image host MultipartUploadDemo.imageUrl point at it, and AsyncTask work
 * runs inline so a test only idles the main looper to see a request's result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
	protected static BackendServer server;
	/** 没有服务在听的后台地址: 请求都连不上 */
	protected static final String OFFLINE = "http://127.0.0.1:1/biz/";

	@BeforeClass
	public static void startBackend() {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	/** the app's backend address, picture base and image host, all on the stand-in at url (…/biz/) */
	public static void pointAppAt(String url) {
		HttpConnManager.URL = url;
		HttpConnManager.URL_BASE = url.replace("/biz/", "");
		MultipartUploadDemo.imageUrl = url.replace("/biz/", "/oss/");
	}

	@Before
	public void pointAppAtBackend() throws Exception {
		pointAppAt(server.url());
		// the backend stand-in serves what the OSS stand-in stores in this app's folder
		System.setProperty(OSSService.DIR_PROPERTY,
				new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss").getPath());
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// the app's singletons outlive Robolectric's per-test application
		Field instance = DBHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** work that background threads (image loading, chat) still post to the main thread runs in this test */
	@After
	public void settleMainThread() throws InterruptedException {
		Thread.sleep(100);
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** cls opened with intent while the backend is out of reach, so its list stays empty; then the backend is back */
	protected static <T extends Activity> T openOffline(Class<T> cls, Intent intent) {
		pointAppAt(OFFLINE);
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		pointAppAt(server.url());
		return screen;
	}

	/** a fresh stand-in with the seeded data, for tests that must start from it */
	protected void restartBackend() throws Exception {
		server.stop();
		server = BackendServer.start(0);
		pointAppAtBackend();
	}

	/** the next screen that from started, which must be to, set up and its requests done */
	protected static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("a screen was started", next);
		assertEquals(to.getName(), next.getComponent().getClassName());
		T a = Robolectric.buildActivity(to, next).setup().get();
		idle();
		return a;
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** the view under v that shows exactly this text, or null */
	protected static View findByText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findByText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** waits up to 5 s for universal-image-loader to put a picture of that width in the ImageView v */
	protected static void assertPicture(View v, int width) throws InterruptedException {
		ImageView image = (ImageView) v;
		for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
	}
}
