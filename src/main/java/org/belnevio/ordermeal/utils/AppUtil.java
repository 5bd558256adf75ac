/*
 * Static helpers that start system activities for dialing, texting and sharing text, and decode
 * the default placeholder image.
 */
package org.belnevio.ordermeal.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zb.gaokao.R;

/**
 * 应用内的打电话、发短信、分享等
 */
public class AppUtil {

	/**
	 * 图片加载中/失败时显示的默认图片
	 */
	public static Bitmap getDefBitmap(Context context) {
		// Decodes the resource anew on each call, so every caller gets its own bitmap.
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.business_image1);
	}

	/**
	 * 打开拨号界面并填入号码
	 */
	public static void callPhoneNum(Context context, String phoneNum) {
		// ACTION_DIAL only fills in the number; the user still presses call, so no call permission
		// is needed.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
	}

	/**
	 * 打开短信界面,填好收信人和内容
	 */
	public static void sendSMS(Context context, String phoneNum, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
		// "sms_body" is the extra that messaging apps read as the draft text.
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
	}

	/**
	 * 用系统分享发送一段文字
	 */
	public static void share(Context context, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser lists every app that accepts plain text instead of using a default one.
		context.startActivity(Intent.createChooser(intent, "分享"));
	}
}
