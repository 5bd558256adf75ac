/*
 * Keeps a list of live activities so finishAll can close them together, and sets up the image
 * loader once per process. addActivity removes entries that are already finishing before it
 * appends, so closed screens don't pile up in the list.
 */
package com.selrelio.app;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用类(清单中的 application):记下打开的界面,以便退出登录时一起关闭;并初始化图片加载器。
 */
public class XXApp extends Application {

	private final List<Activity> mActivities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// The isInited check leaves the loader alone if it is already configured.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	public void addActivity(Activity activity) {
		// 已关闭的不再留着
		for (int i = mActivities.size() - 1; i >= 0; i--) {
			if (mActivities.get(i).isFinishing()) {
				mActivities.remove(i);
			}
		}
		mActivities.add(activity);
	}

	/** 关闭记下的所有界面 */
	public void finishAll() {
		for (Activity activity : mActivities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		mActivities.clear();
	}
}
