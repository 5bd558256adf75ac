/*
 * Assorted static helpers: great-circle distance, date and number formatting, a zodiac sign from a
 * birthday, dialing, and file and folder operations. The parsing helpers fall back to "" or "0" on
 * bad or null input instead of throwing.
 */
package org.belnevio.ordermeal.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 通用工具方法
 */
@SuppressLint("SimpleDateFormat")
public class Utils {
	private static final double EARTH_RADIUS = 6378.137; // 地球半径(公里)
	// 每个星座的起始日(按月份),日期小于它属于上一个星座
	private static final int[] CONSTELLATION_DAYS = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
	private static final String[] CONSTELLATIONS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };

	/**
	 * 两个经纬度之间的距离,单位公里,保留两位小数
	 */
	public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine formula: s is the central angle in radians, so times the radius it gives
		// kilometres; e.g. points one degree of latitude apart give 111.32.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// DecimalFormat rounds half-even and uses the default locale's decimal separator.
		return new DecimalFormat("0.00").format(s * EARTH_RADIUS);
	}

	/**
	 * 错误信息是否为服务器的下标越界等程序异常(这类信息不直接显示给用户)
	 */
	public static boolean isIndexException(String msg) {
		// Matches "index" anywhere, case-insensitively; e.g. "Index: 3, Size: 2" returns true.
		return msg != null && msg.toLowerCase().contains("index");
	}

	/**
	 * 当前系统时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getSystemDataTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * 打开拨号界面
	 */
	public static void toDial(Context context, String tel) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
	}

	/**
	 * 返回路径对应的文件,由调用者判断是否存在
	 */
	public static File isExistFile(String path) {
		return new File(path);
	}

	/**
	 * 读取本地图片
	 */
	public static Bitmap readBitMap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 删除文件或整个文件夹
	 */
	public static boolean delete(File file) {
		// Children go first because deleting a non-empty directory fails; listFiles returns null
		// on an I/O error.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					delete(f);
				}
			}
		}
		// The result says only whether this file or folder itself was removed.
		return file.delete();
	}

	/**
	 * 文件夹 root + name 是否存在
	 */
	public static boolean isFolderExist(String root, String name) {
		// Plain concatenation, so root must end with a separator, as the path from
		// DownLoadUtil.getFileUtils does.
		return new File(root + name).isDirectory();
	}

	/**
	 * 创建文件夹 root + name
	 */
	public static boolean createSDDir(String root, String name) {
		// mkdirs also returns false when the folder already exists.
		return new File(root + name).mkdirs();
	}

	/**
	 * 按生日(yyyy-MM-dd)取星座,日期不对时返回""
	 */
	public static String getConstellation(String birthday) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
			// Calendar months are zero-based, matching the indexes of both arrays.
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			// Before the start day the sign at index month applies, from it on the next one; e.g.
			// 15 March: month 2, 15 < 21, gives 双鱼座, while 25 March gives 白羊座. Index 12 repeats
			// 摩羯座 for 22 December onward.
			return day < CONSTELLATION_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
		} catch (ParseException e) {
			return "";
		} catch (NullPointerException e) {
			return "";
		}
	}

	/**
	 * 数字字符串取整数部分("120.0" -> "120"),空或不是数字时返回"0"
	 */
	public static String getIntValueStr(String value) {
		try {
			// The cast truncates toward zero; e.g. " 120.9 " gives "120" and "-3.7" gives "-3".
			return String.valueOf((int) Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return "0";
		} catch (NullPointerException e) {
			return "0";
		}
	}

	/**
	 * 左边补0到指定长度("7", 2 -> "07"),超出长度时原样返回
	 */
	public static String getZeroPrefixNumber(String number, int length) {
		StringBuilder sb = new StringBuilder(number == null ? "" : number);
		// e.g. "123" with length 2 stays "123", and null with length 3 becomes "000".
		while (sb.length() < length) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
