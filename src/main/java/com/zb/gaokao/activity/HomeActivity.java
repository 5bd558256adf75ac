/*
 * Splash screen that counts down five seconds, then opens MainActivity_005 and closes itself; the
 * skip button does the same at once. A background thread sleeps one second per step and sends the
 * remaining count to a handler, which updates the skip button label. On a first launch it records
 * that the app has started. On later launches it looks up a start image for today's date in the
 * local database and, if that file exists, shows it instead of the default image. It also starts
 * ReqService and reports resume and pause to JPush.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.ImageUtils;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.db.DBHelper;
import com.zb.gaokao.model.GappStartImgConfigBaseResBean;
import com.zb.gaokao.service.ReqService;
import com.zb.gaokao.util.ImageUtil;
import com.zb.gaokao.util.Util;

import java.io.File;

import org.belnevio.ordermeal.utils.DateUtil;

/**
 * 主界面 001
 * 
 */
public class HomeActivity extends BaseActivity {

	private Button ss_text_tg;

	/**
	 * Created with the activity, so handleMessage runs on the main thread and may touch the
	 * button; msg.what carries the seconds left.
	 */
	private Handler hander = new Handler() {
		public void handleMessage(Message msg) {
			ss_text_tg.setText("跳过" + msg.what + "s");
		}
	};

	private int count = 5;
	/**
	 * Sends 5, 4, 3, 2, 1 at one-second intervals, so the label first reads 跳过5s after one second,
	 * and the jump comes about five seconds after start. An interrupt during sleep lands in the
	 * catch and skips the jump entirely.
	 */
	Thread timeCount = new Thread(new Runnable() {
		public void run() {
			try {
				while (count > 0) {

					Thread.sleep(1000);

					hander.sendEmptyMessage(count); // 每次减一,handler接受一次
					count--;
				}
				// 当前界面退出去要干的事

				AsyncTaskUtil.getInstance().startActivity(context, MainActivity_005.class,
						null, null);
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	});
	private ImageView ivDefaultContent;
	private ImageView ivDisplayContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		openService();
		setContentView(R.layout.j_activity_home);
		initView();
		// Started after initView so that ss_text_tg is assigned before the first message arrives.
		timeCount.start(); // 开始计时
		setupViews();

	}

	/**
	 * 开启服务并初始化极光推送
	 */
	private void openService() {
		JPushInterface.init(getApplicationContext());
		Intent it = new Intent(this, ReqService.class);
		startService(it);
		JPushInterface.init(getApplicationContext());
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The flag defaults to true, so a fresh install takes the else branch and stores false for
		// every later launch.
		isFirstStart = mSharePre.getBoolean("isFirstStart", true);
		ss_text_tg = (Button) findViewById(R.id.ss_text_tg);
		ivDefaultContent = (ImageView) findViewById(R.id.iv_default_content);
		ivDisplayContent = (ImageView) findViewById(R.id.iv_display_content);

		L.e("..................isFirstStart......................" + isFirstStart);
		if (!isFirstStart) {
			// 如果不是第一次使用此应用
			DBHelper dbHelper = DBHelper.getInstance(this);
			dbHelper.openDB();
			String currentDate = DateUtil.getFormatDate();
			GappStartImgConfigBaseResBean gappStartImgConfig = dbHelper
					.selectDisplayImgInfo(currentDate);
			if (gappStartImgConfig != null) {
				String imgPath = gappStartImgConfig.getImgPath();
				File imgFile = new File(imgPath);
				// The image is shown only if the stored path still points to an existing file;
				// otherwise the default image stays visible.
				if (imgFile.exists()) {
					int screenW = Util.getScreenWidth(this);
					int screenH = Util.getScreenHeight(this);
					Bitmap displayBm = ImageUtils.decodeSampledBitmapFromFile(
							imgPath, screenW, screenH);
					ivDisplayContent.setImageBitmap(displayBm);
					ivDefaultContent.setVisibility(View.GONE);
					ivDisplayContent.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// 如果是第一次使用此应用
			mSharePre.edit().putBoolean("isFirstStart", false).commit();
		}
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(context);
		super.onResume();
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(context);
		super.onPause();
	}

	/**
	 * 设置图片宽高
	 * 
	 * @param context
	 *            上下文对象
	 * @param w
	 *            宽
	 * @param h
	 *            高
	 * @param image
	 *            图片对象
	 */
	public static void setImageHeight(Context context, int w, int h,
			ImageView image) {
		// A zero width or height leaves the layout unchanged. The image's layout params must be
		// RelativeLayout.LayoutParams for the cast to work.
		if (w == 0 || h == 0)
			return;
		int sw = Util.getScreenWidth(context);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) image.getLayoutParams();
		// An image wider than the screen is fitted to the screen width with its aspect ratio kept:
		// w=1440, h=720 and sw=1080 give scale 1.333 and height 540. Narrower images keep w and h
		// as given.
		if (w > sw) {
			float scale = (float) w / (float) sw;
			int sh = (int) ((float) h / scale);
			param.height = sh;
			param.width = sw;
		} else {
			param.height = h;
			param.width = w;
		}
		image.setLayoutParams(param);
	}

	public void onSkipClick(View v) {

		AsyncTaskUtil.getInstance().startActivity(context, MainActivity_005.class,
				null, null);

		finish();
	}

	public void onSplash(View view) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 界面已退出时停止计时，避免再次跳转
		timeCount.interrupt();
	}

	private void setupViews() {
		Drawable wallpaper = getWallpaper();
		Bitmap bm = ImageUtil.drawableToBitmap(wallpaper);
		Bitmap zoom = ImageUtil.zoomBitmap(bm, 120, 120);
		ImageUtil.getRoundedCornerBitmap(zoom, 10f);
	}
}
