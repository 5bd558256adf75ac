/*
 * Two helpers: one decodes a local image file at a reduced power-of-two sample size, the other
 * shows a remote image in an ImageView through the shared universal-image-loader instance,
 * initializing that loader on first use.
 */
package com.selrelio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片工具：按目标尺寸采样解码本地文件，头像经 universal-image-loader 加载。
 */
public class ImageUtils {

	/** 解码本地图片，按 reqWidth x reqHeight 取 2 的幂采样率；文件不可读时返回 null */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while the image, halved once more, still covers the request. Example:
		// 2000x1500 asked at 400x300 goes 1, 2, 4 and stops because 250 < 400, so it decodes at
		// 500x375. A non-positive request keeps sample 1.
		while (reqWidth > 0 && reqHeight > 0
				&& options.outWidth / (sample * 2) >= reqWidth
				&& options.outHeight / (sample * 2) >= reqHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static void loadLogo(String url, ImageView imageView) {
		loadLogo(url, imageView, 0);
	}

	/** defaultRes 不为 0 时，加载中和失败都显示它 */
	public static void loadLogo(String url, ImageView imageView, int defaultRes) {
		ImageLoader loader = ImageLoader.getInstance();
		// Initializes lazily with the default configuration built from the application context, so
		// callers need no setup step.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
		}
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true);
		if (defaultRes != 0) {
			builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes)
					.showImageOnFail(defaultRes);
		}
		loader.displayImage(url, imageView, builder.build());
	}
}
