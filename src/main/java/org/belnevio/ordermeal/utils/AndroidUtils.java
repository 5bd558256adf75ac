/*
 * Static helpers that read device and package details and start camera or gallery activities. The
 * read helpers hand back an empty string, or "0" for the version code, where the lookup fails,
 * rather than throwing. The photo helpers only start an activity for result; the calling activity
 * gets the picture in onActivityResult under request code 1 for capture or 2 for either gallery
 * pick, so the two pick variants share one code and differ only in whether the result holds a
 * bitmap extra or a Uri.
 */
package org.belnevio.ordermeal.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设备、应用信息与拍照/选图
 */
@SuppressLint("SimpleDateFormat")
public class AndroidUtils {
	/** 拍照的 requestCode,返回的 Intent 中 "data" 为照片 */
	private static final int REQUEST_TAKE_PHOTO = 1;
	/** 从相册选图(可裁剪)的 requestCode */
	private static final int REQUEST_PICK_PHOTO = 2;

	/**
	 * 商户编号: AndroidManifest.xml 中 application 的 meta-data "BUSINESS_ID",没有时返回""
	 */
	public static String getBusinessId(Context context) {
		try {
			// GET_META_DATA is required; without it metaData on the returned info is null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta != null && meta.get("BUSINESS_ID") != null) {
				// String.valueOf also turns a numeric meta-data value, which the manifest stores
				// as a number, into text; e.g. 1001 returns "1001".
				return String.valueOf(meta.get("BUSINESS_ID"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 设备IMEI,没有权限或取不到时返回""
	 */
	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/**
	 * SIM卡IMSI,没有权限或取不到时返回""
	 */
	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getIMSI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/**
	 * 应用版本名(versionName)
	 */
	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package or a null version name both yield "".
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * 应用版本号(versionCode),以字符串返回
	 */
	@SuppressWarnings("deprecation")
	public static String getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// With no package info the code reads as "0".
		return String.valueOf(info == null ? 0 : info.versionCode);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 fetch only the basic fields, which already include the version name and
			// code.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 拍照,结果在 onActivityResult(REQUEST_TAKE_PHOTO) 的 "data" 中
	 */
	public static void takePhoto(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With no output file given, the camera returns only a small thumbnail bitmap in the
		// "data" extra.
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	/**
	 * 从相册选图并裁剪为150x150,裁剪后的图片在 onActivityResult(REQUEST_PICK_PHOTO) 的 "data" 中
	 */
	public static void pickPhotoWithScrop(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The crop extras ask the gallery for a 1:1 crop scaled to 150x150 pixels, and
		// "return-data" asks for that bitmap inside the result extras instead of a file.
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	/**
	 * 从相册选图,图片的Uri在 onActivityResult(REQUEST_PICK_PHOTO) 的 getData() 中
	 */
	public static void pickPhotoNoScrop(Activity activity) {
		// ACTION_PICK on the external images collection returns a content Uri rather than a
		// bitmap.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	/**
	 * 在公共图片目录下新建一个以时间命名的图片文件(type 1 为图片,也是唯一用到的类型)
	 */
	public static File getOutputMediaFile(int type) {
		// The path does not depend on type; every call yields a .jpg under the "gaokao" folder of
		// the public pictures directory.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gaokao");
		// 创建失败时由写文件的调用者得到 FileNotFoundException
		dir.mkdirs();
		// Names have one-second resolution, so two calls in the same second return the same path;
		// e.g. 14:05:09 gives a name ending _140509.jpg.
		String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// Only the path is returned; the file itself is not created here.
		return new File(dir, "IMG_" + time + ".jpg");
	}
}
