package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the umeng analytics SDK: page statistics are not collected, both calls do nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
