/*
 * Base for list adapters that need a context, a position-dot view and a title view. The default
 * bitmap is fetched once in the constructor, so subclasses can use it from their first getView.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.belnevio.ordermeal.utils.AppUtil;
import org.belnevio.ordermeal.view.PositionView;

/**
 * 轮播图适配器的基类:保存上下文、位置圆点和标题控件,defBmp 为没有图片地址时显示的默认图。
 */
public abstract class MyAdapter extends BaseAdapter {
	protected Context context;
	protected Bitmap defBmp;
	protected PositionView pointView;
	protected TextView txtName;

	public MyAdapter(Context context, PositionView pointView, TextView txtName) {
		this.context = context;
		this.pointView = pointView;
		this.txtName = txtName;
		defBmp = AppUtil.getDefBitmap(context);
	}
}
