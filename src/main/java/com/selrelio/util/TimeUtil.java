/*
 * Formats a chat timestamp against the current time, using a shorter pattern the closer the
 * timestamp is to today.
 */
package com.selrelio.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间的显示: 今天 "HH:mm",昨天 "昨天 HH:mm",今年 "MM-dd HH:mm",更早 "yyyy-MM-dd HH:mm"。
 */
public class TimeUtil {

	public static String getChatTime(long millis) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		String pattern;
		// The year is checked first, so the day-of-year comparisons below only compare days within
		// the same year. For example, now on day 100 and the timestamp on day 99 gives "昨天 HH:mm".
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd HH:mm";
		} else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
			pattern = "昨天 HH:mm";
		} else {
			pattern = "MM-dd HH:mm";
		}
		// A new formatter is built on each call and uses the default time zone.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
