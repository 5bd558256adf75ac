/*
 * Background service that fetches the startup config on each start command, saves every listed URL
 * into shared preferences under its name, and downloads startup images into internal storage,
 * recording each one in the database. isRunning tracks whether the service is alive, so getService
 * hands out an Intent only while it is. The network result arrives through callback, which writes
 * preferences first and then starts a worker thread for the images.
 */
package com.zb.gaokao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.db.DBHelper;
import com.zb.gaokao.model.ConfigInfoBaseReqBean;
import com.zb.gaokao.model.ConfigInfoReqBean;
import com.zb.gaokao.model.ConfigInfoResBean;
import com.zb.gaokao.model.ConfigResBean;
import com.zb.gaokao.model.GappStartImgConfigBaseResBean;
import com.zb.gaokao.model.ListUrlBaseResBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 启动配置服务：由 HomeActivity 启动,MainActivity_005 退出时停止。
 * 获取 area/getConfigInfo,把URL列表存入偏好设置(gaokaochafen、tianbaoshijian 等),
 * 把启动图片下载到本地并写入 start_img 表,供下次启动显示。
 */
public class ReqService extends Service {
	/**
	 * Static, so it reflects this process's service state for every caller; it is set on each
	 * start and cleared on destroy.
	 */
	private static boolean isRunning = false;

	/** 服务在运行时返回停止它用的 Intent,否则返回 null */
	public static Intent getService(Context context) {
		return isRunning ? new Intent(context, ReqService.class) : null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		isRunning = true;
		RequestBean bean = new RequestBean();
		bean.setMethodname("area/getConfigInfo");
		ConfigInfoReqBean request = new ConfigInfoReqBean();
		ConfigInfoBaseReqBean reqBean = new ConfigInfoBaseReqBean();
		reqBean.setApp_id("com.zb.gaokao");
		reqBean.setProductType("1");
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean, null, callback, false, ConfigResBean.class);
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// just to repeat the fetch.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		super.onDestroy();
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			ConfigInfoResBean config = ((ConfigResBean) resbean).getBody();
			SharedPreferences.Editor editor = getSharedPreferences("user_share_preferences", MODE_PRIVATE).edit();
			// Each URL entry becomes a preference keyed by its name, so a repeated name keeps the
			// last URL.
			for (ListUrlBaseResBean urlBean : config.getListUrl()) {
				editor.putString(urlBean.getName(), urlBean.getUrl());
			}
			// commit writes synchronously, so the URLs are saved before the image download begins.
			editor.commit();
			saveStartImages(config.getListGGappStartImgConfig());
		}
	};

	/** 下载尚未保存的启动图片并记入数据库 */
	private void saveStartImages(final List<GappStartImgConfigBaseResBean> imgList) {
		final DBHelper dbHelper = DBHelper.getInstance(this);
		final File dir = getFilesDir();
		new Thread(new Runnable() {
			public void run() {
				for (GappStartImgConfigBaseResBean imgBean : imgList) {
					File imgFile = new File(dir, imgBean.getImgName());
					// Files that already exist are skipped, so each image file name is fetched
					// only once.
					if (imgFile.exists()) {
						continue;
					}
					try {
						InputStream in = new URL(imgBean.getImg()).openStream();
						FileOutputStream out = new FileOutputStream(imgFile);
						byte[] buffer = new byte[8192];
						int count;
						while ((count = in.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
						out.close();
						in.close();
						// The path and database row are recorded only after the whole file has
						// been written.
						imgBean.setImgPath(imgFile.getPath());
						dbHelper.insertDisplayImg(imgBean);
					} catch (Exception e) {
						L.e("start image download failed: " + imgBean.getImg());
						// Deleting the partial file matters; otherwise the exists check would skip
						// it on every later start.
						imgFile.delete();
					}
				}
			}
		}).start();
	}
}
