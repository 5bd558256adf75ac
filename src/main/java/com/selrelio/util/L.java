/*
 * Static logging shortcuts over android.util.Log at error and info level. The tag is either the
 * one given, the fixed app tag, or a class's simple name.
 */
package com.selrelio.util;

import android.util.Log;

/**
 * 日志工具。消息为 null 时记为 "null"。
 */
public class L {

	private static final String TAG = "gaokao";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(Class<?> cls, String msg) {
		Log.e(cls.getSimpleName(), String.valueOf(msg));
	}

	public static void i(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), String.valueOf(msg));
	}
}
