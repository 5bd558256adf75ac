package com.zb.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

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

	@BeforeClass
	public static void startBackend() {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Before
	public void pointAppAtBackend() throws Exception {
		HttpConnManager.URL = server.url();
		HttpConnManager.URL_BASE = server.url().replace("/biz/", "");
		MultipartUploadDemo.imageUrl = server.url().replace("/biz/", "/oss/");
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

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
	}
}
