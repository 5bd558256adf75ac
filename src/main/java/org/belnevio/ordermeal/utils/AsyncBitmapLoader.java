/*
 * Downloads an image on a new background thread per request, then posts the result to the main
 * thread so the callback may touch views. A successful decode is also written as PNG into a fixed
 * cache directory, named by the URL's last path segment, where callers look first under the same
 * name. Any failure, network or decode, reaches the callback as a null bitmap.
 */
package org.belnevio.ordermeal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载网络图片,存入本地图片缓存目录(文件名取URL最后一段),在主线程回调
 */
public class AsyncBitmapLoader {
	/** 图片缓存目录,调用者按同样的文件名先查这里 */
	private static final String IMAGE_DIR = "/data/data/com.zb.gaokao/image/";

	public interface ImageCallBack {
		/** 下载失败时 bitmap 为 null */
		public void imageLoad(Bitmap bitmap, String imgUrl);
	}

	public void loadBitmap(final String imageUrl, final ImageCallBack imageCallBack) {
		// Bound to the main looper, so the callback runs on the main thread even when loadBitmap
		// is called from another thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(imageUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageCallBack.imageLoad(bitmap, imageUrl);
					}
				});
			}
		}).start();
	}

	private Bitmap download(String imageUrl) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
			conn.setConnectTimeout(HttpConnManager.CONNECT_TIMEOUT);
			conn.setReadTimeout(HttpConnManager.READ_TIMEOUT);
			InputStream in = conn.getInputStream();
			// decodeStream returns null rather than throwing for data that is not an image; that
			// null is passed on and nothing is cached.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		if (bitmap != null) {
			// The name is everything after the last '/'; e.g. a URL ending in /img/42.png caches
			// as 42.png, and a URL without '/' keeps the whole string since lastIndexOf gives -1.
			saveToCache(bitmap, imageUrl.substring(imageUrl.lastIndexOf('/') + 1));
		}
		return bitmap;
	}

	private void saveToCache(Bitmap bitmap, String fileName) {
		File dir = new File(IMAGE_DIR);
		dir.mkdirs();
		try {
			// 先写临时文件再改名: 调用者看到缓存文件存在时,它已写完整
			File tmp = File.createTempFile(fileName, ".tmp", dir);
			FileOutputStream out = new FileOutputStream(tmp);
			// PNG is lossless and ignores the quality argument, so the cached copy may be larger
			// than a JPEG source.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			tmp.renameTo(new File(dir, fileName));
		} catch (IOException e) {
			// 缓存写不进去时只是下次重新下载
			e.printStackTrace();
		}
	}
}
