/*
 * Debug-level logging under a fixed or given tag.
 */
package org.belnevio.ordermeal.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class MyLog {
	private static final String TAG = "MyLog";

	/**
	 * 记录调用者的类名、方法名和行号
	 */
	public static void log() {
		// Index 0 is log() itself, so index 1 is the method that called it.
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
	}

	public static void log(String msg) {
		// String.valueOf turns a null message into "null" instead of failing.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
