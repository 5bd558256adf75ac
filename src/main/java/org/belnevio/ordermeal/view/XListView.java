package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、底部加载更多的 ListView，沿用 com.zb.gaokao.appwidget.XListView
 * （IXListViewListener、setPullRefreshEnable、setPullLoadEnable、setXListViewListener、
 * stopRefresh 都来自它），另在列表顶部显示最近一次的刷新时间。
 */
public class XListView extends com.zb.gaokao.appwidget.XListView {

	private TextView timeView;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		timeView = new TextView(context);
		timeView.setGravity(Gravity.CENTER);
		timeView.setVisibility(View.GONE);
		// 文字放在容器里：隐藏时容器高度为 0，不占一行
		LinearLayout header = new LinearLayout(context);
		header.addView(timeView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// isSelectable is false, so the row cannot be clicked. As a header, it still shifts the
		// positions reported to item click callbacks.
		addHeaderView(header, null, false);
	}

	/**
	 * 显示最近更新时间
	 */
	public void setRefreshTime(String time) {
		// The row stays hidden until the first call here.
		timeView.setText("最近更新:" + time);
		timeView.setVisibility(View.VISIBLE);
	}
}
