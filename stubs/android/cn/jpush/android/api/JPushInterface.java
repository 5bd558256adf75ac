package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush SDK: no push service is started and no message ever arrives; every call
 * does nothing.
 */
public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** 设置允许推送的日期和时段 */
	public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
	}
}
