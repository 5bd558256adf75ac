/*
 * Activity base class that registers itself with the XXApp application on creation. On each resume
 * and pause it calls the matching method on every BackPressHandler in the static mListeners list.
 * That list is shared by all subclasses, so each listener hears every such activity's lifecycle.
 */
package com.selrelio.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selrelio.app.XXApp;

import java.util.ArrayList;

public class BaseActivity extends FragmentActivity {
	public static ArrayList<BackPressHandler> mListeners = new ArrayList<BaseActivity.BackPressHandler>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XXApp application = (XXApp) getApplication();
		application.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mListeners.size() > 0) {// 监听
			for (BackPressHandler b : mListeners) {
				b.activityOnResume();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mListeners.size() > 0) {// 监听
			for (BackPressHandler b : mListeners) {
				b.activityOnPause();
			}
		}
	}

	public interface BackPressHandler {
		public void activityOnResume();

		public void activityOnPause();
	}

}
