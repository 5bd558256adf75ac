/*
 * Static helpers used across the app. They cover phone and email format checks, a date-window
 * test, a point-on-circle calculation, screen size, and defaults for null values. Other helpers
 * colour text in two parts and open the login screen with a LoginTransInfo that says where to go
 * after login. Preferences are read and written in the "user_share_preferences" file. The collect
 * and integral requests read user_id from that same file and send it through AsyncTaskUtil, so the
 * value saved by saveShareData under "user_id" is the one those requests send.
 */
package com.zb.gaokao.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.LoginTransInfo;
import com.zb.gaokao.model.MyCollectBaseReqBean;
import com.zb.gaokao.model.MyCollectReqBean;
import com.zb.gaokao.model.MyIntegralBaseReqBean;
import com.zb.gaokao.model.MyIntegralReqBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
	/**
	 * Accepts exactly 11 characters: 1, then one character from the class, then nine digits. For
	 * example, 13812345678 passes and 16812345678 fails. Null input throws.
	 */
	public static boolean isMobileNumber(String number) {
		Pattern pttern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher mSchPattern = pttern.matcher(number);
		return mSchPattern.matches();
	}

	/**
	 * Accepts prefixes 13, 14, 15, 16, 18 and 19, which differs from isMobileNumber: 16812345678
	 * passes here, and 17012345678 fails here. Null or empty input returns false.
	 */
	public static boolean checkMobile(String phone) {
		boolean res = false;
		if (phone == null || phone.equals("")) {
			res = false;
			return res;
		}
		String check = "^(13|15|16|14|19|18)[0-9]{9}$";
		Pattern regex = Pattern.compile(check);
		Matcher matcher = regex.matcher(phone);
		res = matcher.matches();
		return res;
	}

	/**
	 * Input longer than 9 characters must be a landline with an area code and a dash, such as
	 * "010-12345678". Shorter input must be 6–9 digits that do not start with 0. Null input throws.
	 */
	public static boolean isPhoneNumber(String Phone) {
		Pattern mPhoneAndSmsPattern = Pattern
				.compile("^[0][0-9]{2,3}-[0-9]{5,10}$"); // Phone 的匹配格式
		Pattern mSMSPattern = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); // 短信的匹配格式
		Matcher mSchPattern = null;
		// The switch depends only on length: "0101234567" has 10 characters and no dash, so it
		// goes to the landline pattern and fails.
		if (Phone.length() > 9) {
			mSchPattern = mPhoneAndSmsPattern.matcher(Phone);
		} else {
			mSchPattern = mSMSPattern.matcher(Phone);

		}
		boolean mDialogFlag = mSchPattern.matches();
		return mDialogFlag;
	}

	/**
	 * SINGLE_TOP means that if the login screen is already on top, it receives the intent as a new
	 * intent instead of starting again.
	 */
	public static void StartActivityWithLogin(Context mContext,
			boolean isToMine, int formWitch,
			Class<?> toClass) {
		Intent intent = new Intent(mContext, LoginActivity_001.class);
		LoginTransInfo lti = new LoginTransInfo();
		lti.setToMine(isToMine);
		lti.setFromWitchFrag(formWitch);
		lti.setToClass(toClass);
		intent.putExtra("LoginTransInfo", lti);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mContext.startActivity(intent);
	}

	public static void StartActivityWithLogin(Context mContext,
			boolean isToMine, int formWitch,
			Class<?> toClass, Bundle bundle) {
		Intent intent = new Intent(mContext, LoginActivity_001.class);
		LoginTransInfo lti = new LoginTransInfo();
		lti.setToMine(isToMine);
		lti.setFromWitchFrag(formWitch);
		lti.setToClass(toClass);
		intent.putExtra("LoginTransInfo", lti);
		// Identical to the overload above, except that bundle is also attached under the "bundle"
		// key.
		intent.putExtra("bundle", bundle);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		mContext.startActivity(intent);
	}

	/**
	 * 
	 * 比较时间
	 * 
	 * @param beginTime
	 * @param currentTime
	 * @param endTime
	 * @return
	 */
	public static boolean compareTime(String beginTime, String currentTime,
			String endTime) {
		boolean result = false;
		// Compares whole days only: begin is inclusive and end is exclusive. So current equal to
		// begin gives true, and current equal to end gives false.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date begin = null;
		Date current = null;
		Date end = null;
		try {
			begin = df.parse(beginTime);
			current = df.parse(currentTime);
			end = df.parse(endTime);
		} catch (ParseException e) {
			e.printStackTrace();
			// Any string that does not parse as year-month-day makes the result false.
			return result;
		}
		if (begin.getTime() <= current.getTime()
				&& current.getTime() < end.getTime()) {
			result = true;
		}
		return result;
	}

	/** 验证邮箱是否符合要求 */
	public static boolean isEmail(String strEmail) {
		String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 获取坐标点
	 * 
	 * @param arc
	 *            角度
	 * @param x
	 *            x轴圆心坐标
	 * @param y
	 *            y轴圆心坐标
	 * @param radius
	 *            半径
	 * @return
	 */
	public static int[] getXY(double arc, double x, double y,
			double radius) {
		// The angle runs clockwise from straight up: sin gives the x offset, and cos is subtracted
		// from y because screen y grows downward. With arc 90, radius 100 and centre (200,200),
		// the result is (300,200); with arc 0 it is (200,100).
		double a = Math.toRadians(arc);// 角度变成弧度
		System.out.println(a);
		double ax = Math.sin(a) * radius;
		double ay = Math.cos(a) * radius;

		System.out.println(ax);
		System.out.println(ay);

		// Rounding to three decimals clears tiny floating error, such as cos 90° ≈ 6e-17, before
		// the int casts, which truncate toward zero (199.9 becomes 199).
		ax = (Math.round(ax * 1000)) / 1000.0;
		System.out.println("............ax............" + ax);
		ay = (Math.round(ay * 1000)) / 1000.0;
		System.out.println("............ay............" + ay);
		double rx = x + ax;
		double ry = y - ay;

		int[] xy = new int[2];
		xy[0] = (int) rx;
		xy[1] = (int) ry;

		return xy;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		int screenWidth = 0, screenHeight = 0;
		WindowManager mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display.
		screenWidth = mWindowManager.getDefaultDisplay().getWidth();// 宽
		screenHeight = mWindowManager.getDefaultDisplay().getHeight();// 高
		return screenWidth;
	}

	/***
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		int screenHeight = 0;
		WindowManager mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Height in pixels of the default display.
		screenHeight = mWindowManager.getDefaultDisplay().getHeight();// 高
		return screenHeight;
	}

	/**
	 * 获取数据，防止空指针异常，json没值转换为“”
	 * 
	 * @param object
	 *            数据源
	 * @return
	 */
	public static String convertNullToEmpty(Object object) {
		// Any non-null value, including numbers and booleans, becomes its toString text.
		if (object == null) {
			return "";
		}
		return object.toString();
	}

	/**
	 * 获取数据，防止空指针异常，json没值转换为“--”
	 * 
	 * @param object
	 * @return
	 */
	public static String convertNullToOhter(Object object) {
		// Same as convertNullToEmpty, but null shows as "--".
		if (object == null) {
			return "--";
		}
		return object.toString();
	}

	/**
	 * 获取数据，防止空指针异常，json没值转换为“0”
	 * 
	 * @param object
	 * @return
	 */
	public static String convertNullToZero(Object object) {
		// Same as convertNullToEmpty, but null shows as "0".
		if (object == null) {
			return "0";
		}
		return object.toString();
	}

	/** 给文字添加不同的颜色 */
	public static SpannableString setDifferentColorText(int color,
			String text1, String text2) {
		String text = text1 + text2;
		SpannableString spanText = new SpannableString(text);
		// The span starts at text1's length and runs to the end, so only text2 is coloured; an
		// empty text2 gives a zero-length span.
		spanText.setSpan(new ForegroundColorSpan(color), text1.length(),
				spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanText;
	}

	/** 添加收藏 */
	public static void requestMyCollect(final Context mContext,
			String articleId, String collectionId, String infoType,
			String operateType, ICallBack call) {
		final SharedPreferences mSharePre = mContext.getSharedPreferences(
				"user_share_preferences", Context.MODE_PRIVATE);
		// If no user_id has been saved, the request carries "".
		String user_id = mSharePre.getString("user_id", "");
		RequestBean rb = new RequestBean();
		// Only "0" adds a collection; any other value, including null, sends the update request.
		if ("0".equals(operateType)) {// 添加
			rb.setMethodname("mycollec/addMyCollect");
		} else {// 取消收藏
			rb.setMethodname("mycollec/updateMyCollect");
		}

		MyCollectReqBean request = new MyCollectReqBean();
		MyCollectBaseReqBean mine_cbqb = new MyCollectBaseReqBean();

		mine_cbqb.setUser_id(user_id);
		// fid and fstate are always "0"; only the user, collect id and type vary between calls.
		mine_cbqb.setFid("0");
		mine_cbqb.setFstate("0");

		mine_cbqb.setCollect_id(collectionId);
		mine_cbqb.setType(infoType);

		request.setBody(mine_cbqb);
		request.setMd5("aaa");
		rb.setBsrqBean(request);

		// Asynchronous; the outcome reaches call, parsed as ResponseBean.
		AsyncTaskUtil.getInstance().executeInterface(mContext, null, rb, null,
				call, false, ResponseBean.class);
	}

	public static String getShareData(Context mContext, String type) {
		SharedPreferences mSharePre = mContext.getSharedPreferences(
				"user_share_preferences", Context.MODE_PRIVATE);
		// Returns "" when the key has never been saved.
		return mSharePre.getString(type, "");
	}

	public static void saveShareData(Context mContext, String type,
			String content) {
		SharedPreferences mSharePre = mContext.getSharedPreferences(
				"user_share_preferences", Context.MODE_PRIVATE);
		// commit writes to storage synchronously before returning.
		mSharePre.edit().putString(type, content).commit();
	}

	public static Drawable getDrawable(Context mContext, int resId) {
		Drawable drawable = mContext.getResources().getDrawable(resId);
		return drawable;
	}

	public static void requestIntegral(Context mContext, String user_id,
			String integrationtype, ICallBack call) {
		RequestBean rb = new RequestBean();

		final SharedPreferences mSharePre = mContext.getSharedPreferences(
				"user_share_preferences", Context.MODE_PRIVATE);
		// The user id sent comes from the preferences file, read the same way as in
		// requestMyCollect.
		String user_id_mine = mSharePre.getString("user_id", "");
		rb.setMethodname("integrationrule/createIntegration");

		MyIntegralReqBean request = new MyIntegralReqBean();
		MyIntegralBaseReqBean mine_ibqb = new MyIntegralBaseReqBean();

		mine_ibqb.setUser_id(user_id_mine);
		mine_ibqb.setIntegration_type(integrationtype);

		request.setBody(mine_ibqb);
		request.setMd5("aaa");
		rb.setBsrqBean(request);

		// Sent through the same AsyncTaskUtil path as requestMyCollect, with the response parsed
		// as ResponseBean.
		AsyncTaskUtil.getInstance().executeInterface(mContext, null, rb, null,
				call, false, ResponseBean.class);
	}
}
