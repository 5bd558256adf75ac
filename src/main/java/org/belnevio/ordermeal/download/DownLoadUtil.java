/*
 * Static helpers for downloads on external storage: the root path with a trailing slash, its free
 * bytes, and making a directory tree.
 */
package org.belnevio.ordermeal.download;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 下载用的存储工具: SD卡路径、剩余空间、建目录
 */
public class DownLoadUtil {

	/** SD卡根路径,以 / 结尾 */
	public static String getFileUtils() {
		return Environment.getExternalStorageDirectory().getPath() + "/";
	}

	/** SD卡剩余空间(字节) */
	public static long getAvailaleSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// Creates any missing parent directories too.
			dir.mkdirs();
		}
	}
}
