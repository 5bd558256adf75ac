/*
 * Base for list adapters that show network images: it keeps the context and builds one FinalBitmap
 * per adapter.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;

import net.tsz.afinal.FinalBitmap;

import org.belnevio.ordermeal.utils.AppUtil;

/**
 * 适配器基类：保存上下文，并提供加载网络图片的 FinalBitmap（加载中和失败时显示默认图）
 */
public abstract class CommonAdapter extends BaseAdapter {

	protected Context context;
	protected FinalBitmap fb;
	protected Bitmap defBmp;

	public CommonAdapter(Context context) {
		this.context = context;
		// One decoded bitmap serves as both the loading and the failure placeholder.
		defBmp = AppUtil.getDefBitmap(context);
		fb = FinalBitmap.create(context);
		fb.configLoadfailImage(defBmp);
		fb.configLoadingImage(defBmp);
	}

	/**
	 * 释放内存中缓存的图片
	 */
	public void clearBitmap() {
		fb.clearMemoryCache();
	}
}
