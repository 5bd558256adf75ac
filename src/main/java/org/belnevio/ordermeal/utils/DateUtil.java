/*
 * Static date helpers built on SimpleDateFormat and Calendar: building month lists that step
 * backwards from a given yyyy-MM-dd day, reformatting server and current timestamps, counting days
 * in a month, measuring gaps between two dates, and computing a countdown to June 7 with a
 * matching percentage. Each call creates its own formatter, so no formatter state is shared
 * between methods. getDaysProgress expects the day count that getGKDays produces.
 */
package org.belnevio.ordermeal.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    /**
     * @param actday
     *            当前所在日期
     * @param row
     *            需要生成的时间数
     */
    @SuppressWarnings("deprecation")
    public static String[] getTimeList(String actday, int row) {
	// Returns row labels "yyyy-MM", newest first, stepping back one month per entry from the month
	// of actday; null or empty actday returns null. Example: actday 2024-03-15 with row 5 gives
	// 2024-03, 2024-02, 2024-01, 2023-12, 2023-11.
	String[] items = new String[row];
	if (actday == null || "".equals(actday)) {
	    return null;
	}
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	Calendar calendar = new GregorianCalendar();
	Date date = null;
	try {
	    date = sdf.parse(actday);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	calendar.setTime(date);
	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	// Calendar.MONTH is zero-based, so one is added to get 1 to 12.
	month = month + 1;
	int year1;
	for (int i = 0; i < row; i++) {
	    // While i is below the month number the entry stays in the same year; from there on it
	    // wraps to the previous year, shown as month + 12 - i.
	    if ((month) > i) {
		items[i] = Integer.toString(year) + "-"
			+ Integer.toString(month - i);
	    } else {
		year1 = year - 1;
		items[i] = Integer.toString(year1) + "-"
			+ Integer.toString(month + 12 - i);
	    }
	}
	for (int i = 0; i < row; i++) {
	    int cnt = items[i].length();
	    // Only a one-digit month gives a 6-character label like "2024-3"; a zero inserted at index
	    // 5 makes it "2024-03".
	    if (cnt == 6) {
		StringBuffer sb = new StringBuffer(items[i]);
		sb.insert(5, "0");
		items[i] = sb.toString();
	    }
	}
	return items;
    }

    /**
     * 
     * @param actday
     *            当前所在日期
     * @param row
     *            需要生成的时间数
     */
    @SuppressWarnings({ "deprecation" })
    public static String[][] getTimeListForHistory(String actday, int row) {
	// Returns two parallel rows for a month picker: item[0] holds year labels and item[1]
	// two-digit months, newest first from actday's month. Most year slots are empty; a year is
	// written only where the list's year ends or changes.
	String[][] item = new String[2][row];
	String newMonth[] = new String[row];
	String newYear[] = new String[row];
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	Calendar calendar = new GregorianCalendar();
	Date date = null;
	try {
	    date = sdf.parse(actday);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	calendar.setTime(date);
	int year = calendar.get(Calendar.YEAR);
	int month = calendar.get(Calendar.MONTH);
	month = month + 1;
	for (int i = 0; i < row; i++) {
	    // If all row months fit in the current year, only the last (oldest) entry carries the
	    // year. Example: month 8, row 3 gives months 08, 07, 06 and years "", "", "2024".
	    if (month >= row) {
		if (i == row - 1) {
		    newYear[i] = new StringBuilder(String.valueOf(year))
			    .toString();
		} else {
		    newYear[i] = "";
		}
		newMonth[i] = new StringBuilder(String.valueOf(month - i))
			.toString();
	    } else {
		// Otherwise January (i == month - 1) gets the current year and the December right after it
		// (i == month) gets the previous year. Example: 2024-02 with row 4 gives months 02, 01,
		// 12, 11 and years "", "2024", "2023", "".
		if (i == (month)) {
		    newYear[i] = new StringBuilder(String.valueOf(year - 1))
			    .toString();
		} else if (i == month - 1) {
		    newYear[i] = new StringBuilder(String.valueOf(year))
			    .toString();

		} else {
		    newYear[i] = "";
		}
		if (i < month) {
		    newMonth[i] = new StringBuilder(String.valueOf(month - i))
			    .toString();
		} else {
		    newMonth[i] = new StringBuilder(String.valueOf(month + 12
			    - i)).toString();
		}
	    }
	}
	for (int i = 0; i < row; i++) {
	    int cnt = newMonth[i].length();
	    if (cnt == 1) {
		StringBuffer sb = new StringBuffer(newMonth[i]);
		sb.insert(0, "0");
		newMonth[i] = sb.toString();
	    }
	}
	item[0] = newYear;
	item[1] = newMonth;
	return item;
    }

    /**
     * 格式化服务端日期：无时间部分时补 " 00:00:00"，否则去除日期与时间两侧空白
     */
    public static String formatServiceDate(String date_str) {
	// date_str must be non-null. Example: "2024-03-15" becomes "2024-03-15 00:00:00"; a value with
	// a time is only rebuilt when splitting on single spaces yields exactly two parts, so a double
	// space leaves it unchanged.
	if (!date_str.contains(":")) {
	    date_str = date_str.trim() + " 00:00:00";
	} else {
	    String[] date = date_str.split(" ");
	    if (date != null && date.length == 2) {
		String d = date[0].trim();
		String t = date[1].trim();
		date_str = d + " " + t;
	    }
	}

	return date_str;
    }

    /**
     * 以指定格式返回当前日期
     */
    public static String formatCurrentDate(String format) {

	SimpleDateFormat formatter = new SimpleDateFormat(format);
	Date curDate = new Date();//获取当前时间     
	String formatted = formatter.format(curDate);
	return formatted;
    }
    
    public static String formatDate(Date date , String format ){
    	SimpleDateFormat formatter = new SimpleDateFormat(format);
    	String formatted = formatter.format(date);
    	return formatted;
    }
    
    public static String formatDate(String dateStr , String format){
    	// Input must match yyyy-MM-dd HH:mm:ss; if it fails to parse, the original string is
    	// returned as is.
    	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	String newData;
		try {
			Date date = sd.parse(dateStr);
			newData = sdf.format(date);
		} catch (ParseException e) {
			newData = dateStr;
		}
    	return newData;
    }

    public static long formatDateStirngForLong(String dateStr) {
    	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	// Returns epoch milliseconds, or 0 when parsing throws for any reason, including a null
    	// string.
    	long newData = 0;
		try {
			Date date = sd.parse(dateStr);
			newData = date.getTime();
		} catch (Exception e) {
		}
		return newData;
    }
    
    public static String formatDate(Long date , String format ){
    	SimpleDateFormat formatter = new SimpleDateFormat(format);
    	// The Long is unboxed here, so a null date throws NullPointerException.
    	Date curDate = new Date(date);
    	String formatted = formatter.format(curDate);
    	return formatted;
    }
    
    public static String getFormatDate(){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    	Date curDate = new Date();//获取当前时间     
    	String formatted = formatter.format(curDate);
    	return formatted;
    }
    
    public static String getYear(){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
    	Date curDate = new Date();//获取当前时间     
    	String formatted = formatter.format(curDate);
    	return formatted;
    }
    
    public static String getFormatTime(){
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date curDate = new Date();//获取当前时间     
    	String formatted = formatter.format(curDate);
    	return formatted;        
    }
    
    public static String getFormatHour(){
    	SimpleDateFormat formatter = new SimpleDateFormat("HH");
    	Date curDate = new Date();
    	String formatted = formatter.format(curDate);
    	return formatted;
    }
    
    public static String getFormatSecend(){
    	// The "mm" pattern yields the minute of the hour, 00 to 59.
    	SimpleDateFormat formatter = new SimpleDateFormat("mm");
    	Date curDate = new Date();
    	String formatted = formatter.format(curDate);
    	return formatted;
    }
    /**
     * 获取月份的天数
     * @param year
     * @param month
     * @return
     */
    public static int getDatys(String year , String month){
    	// Null, empty or out-of-range input returns 1; non-numeric text throws
    	// NumberFormatException from parseInt.
    	if(year != null && !year.equals("") && month != null && !month.equals("")){
    		int years = Integer.parseInt(year);
    		int months = Integer.parseInt(month);
    		switch (months) {
			case 1:		//1,3,5,7,8,10,12  
				return 31;
			case 2:
				// February has 29 days whenever the year is divisible by 4, e.g. 2024 gives 29 and
				// 2023 gives 28.
				if(years % 4 == 0){
					return 29;
				}else{
					return 28;
				}
			case 3:
				return 31;
			case 4:
				return 30;
			case 5:
				return 31;
			case 6:
				return 30;
			case 7:
				return 31;
			case 8:
				return 31;
			case 9:
				return 30;
			case 10:
				return 31;
			case 11:
				return 30;
			case 12:
				return 31;
			default:
				break;
			}
    	}
    	return 1;
    }
    
    /**
     * @param nowTime 当前时间  （格式:2015-12-16）
     * @param lastTime  过去时间（格式:2015-11-01）
     * @return
     */
    public static long compareTime(String nowTime, String lastTime, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date now;
        Date date;
        try {
            now = df.parse(nowTime);
            date = df.parse(lastTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // -1 signals a parse failure; a real difference is never negative because of Math.abs
            // below.
            return -1;
        }
        long l = now.getTime() - date.getTime();
        // Integer division drops partial days. Example: 2015-12-16 and 2015-11-01 differ by 45
        // days.
        long day = l / (24 * 60 * 60 * 1000);
        
        return Math.abs(day);
    }
    
    /**
     * 返回时间差毫秒
     * @param nowTime 当前时间  （格式:2015-12-16）
     * @param lastTime  过去时间（格式:2015-11-01）
     * @return
     */
    public static long compareTheTime(String nowTime, String lastTime, String format){
    	SimpleDateFormat df = new SimpleDateFormat(format);
        Date now = null;
        Date date = null;
        try {
            now = df.parse(nowTime);
            date = df.parse(lastTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    	// A parse failure is only printed, leaving a Date null, so this subtraction then throws
    	// NullPointerException. The result is signed: positive when nowTime is later.
    	long time = now.getTime() - date.getTime();
    	return time;
    }
    
    /**
     * 返回距离高考的天数
     * @return
     */
    public static long getGKDays(){
    	String currentDate = new SimpleDateFormat( "yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    	String currentYear = new SimpleDateFormat( "yyyy").format(new Date(System.currentTimeMillis()));
    	// durDays is today minus June 7 of this year in milliseconds; zero or negative means June
    	// 7 has not yet passed.
    	long durDays = compareTheTime(currentDate, currentYear + "-06-07", "yyyy-MM-dd");    	
    	Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());     
        long nowMillis = cal.getTimeInMillis();
        
		if(durDays <= 0){
			// Calendar months are zero-based, so 5 is June; set keeps the current time of day, so
			// the difference below counts whole days. Example: on 2024-03-15 the target is
			// 2024-06-07, giving 84; on June 7 itself it gives 0.
			cal.set(Integer.parseInt(currentYear), 5, 7);
		}else{
			cal.set(Integer.parseInt(currentYear) + 1, 5, 7);
		}
        long targetMillis = cal.getTimeInMillis();      
        long days = (long)(targetMillis - nowMillis ) / (1000*3600*24);

    	return days;
    }
    
    /**
     * 计算倒计时进度
     */
    public static int getDaysProgress(int gkDays){
    	int progress = 0;
    	int year =  Integer.parseInt(new SimpleDateFormat( "yyyy").format(new Date(System.currentTimeMillis())));
    	// Years divisible by 4 use 366 days. Example: gkDays 84 in 2024 gives (282 / 366) * 100 =
    	// 77.05, truncated to 77.
    	if(year % 4 == 0){
    		progress = (int) (((float)(366 - gkDays) / 366) * 100);
    	}else{
    		progress = (int) (((float)(365 - gkDays) / 365) * 100);
    	}
    	return progress;
    }
}
