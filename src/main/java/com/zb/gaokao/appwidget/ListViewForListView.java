package com.zb.gaokao.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在列表行里的 ListView：按全部行的高度测量，不自己滚动。
 */
public class ListViewForListView extends ListView {

	public ListViewForListView(Context context) {
		super(context);
	}

	public ListViewForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewForListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
