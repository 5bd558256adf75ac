package com.zb.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelio.service.XXService;
import com.zb.gaokao.stub.BackendServer;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: mvn -q test -Dtest=RunApp [-Dapp=gaokao|quiz|meal] [-Dbackend.url=http://127.0.0.1:8080/biz/]
 * Launches the chosen part's MAIN/LAUNCHER activity under Robolectric against the backend stand-in
 * (started in-process unless backend.url names a running one), follows the screens it opens, prints
 * each screen's visible texts and saves target/app-N.png. Surefire's default includes skip this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	/**
	 * Each -Dapp value maps to the class-name prefix of its launcher, since the launcher query
	 * below returns the launchers of every part in this one package.
	 */
	private static final String[][] PARTS = {
			{"gaokao", "com.zb.gaokao."}, {"quiz", "com.selrelio."}, {"meal", "org.belnevio."}};

	@Test
	public void launch() throws Exception {
		BackendServer server = null;
		String url = System.getProperty("backend.url");
		// Port 0 lets the system pick a free port, and the server's url carries it. A server
		// started here is stopped at the end of the run.
		if (url == null || url.isEmpty()) {
			server = BackendServer.start(0);
			url = server.url();
		}
		BackendTest.pointAppAt(url);
		String prefix = null;
		for (String[] part : PARTS) {
			// An unknown -Dapp leaves prefix null, so no launcher matches and the run fails with
			// IllegalArgumentException.
			if (part[0].equals(System.getProperty("app", "gaokao"))) prefix = part[1];
		}
		Context ctx = RuntimeEnvironment.getApplication();
		if ("com.selrelio.".equals(prefix)) {
			// Robolectric binds services with a null binder unless it is handed the real one
			XXService xx = Robolectric.setupService(XXService.class);
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName(ctx, XXService.class), xx.onBind(null));
		}
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
		List<ResolveInfo> launchers = ctx.getPackageManager().queryIntentActivities(main, 0);
		Intent intent = null;
		// If several launchers share the prefix, the last one listed is launched.
		for (ResolveInfo info : launchers) {
			if (prefix != null && info.activityInfo.name.startsWith(prefix)) {
				intent = new Intent(main).setClassName(ctx, info.activityInfo.name);
			}
		}
		if (intent == null) throw new IllegalArgumentException("no launcher for -Dapp=" + System.getProperty("app"));
		// At most three screens are followed. The loop ends early when a screen starts nothing
		// within 7 s.
		for (int n = 1; intent != null && n <= 3; n++) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity a = Robolectric.buildActivity(cls, intent).setup().get();
			settle(2000);
			System.out.println("Screen " + n + ": " + cls.getName());
			dump(a.getWindow().getDecorView(), "  ");
			save(a.getWindow().getDecorView(), "target/app-" + n + ".png");
			intent = null;
			// Polls every 200 ms, for up to 7 s, for the next activity the screen starts, such as
			// the one opened when a countdown ends.
			for (long end = System.currentTimeMillis() + 7000; intent == null && System.currentTimeMillis() < end; ) {
				settle(200);
				intent = shadowOf(a).getNextStartedActivity();
			}
		}
		if (server != null) server.stop();
	}

	/** lets background requests finish and runs what they post to the main thread */
	static void settle(long millis) throws InterruptedException {
		// Background threads need real time to pass. Idling the main looper every 50 ms then runs
		// what they posted.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void dump(View v, String indent) {
		// A view that is not VISIBLE is skipped with its whole subtree, since its children are not
		// shown either.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
		}
	}

	static void save(View v, String path) throws Exception {
		// The view must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// The quality argument is ignored for PNG, which is lossless.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
