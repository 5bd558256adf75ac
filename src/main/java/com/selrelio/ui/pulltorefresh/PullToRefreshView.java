/*
 * Extends the base pull-to-refresh layout with a last-updated line in the header and hands
 * listeners this subclass. Each listener setter wraps the caller's listener in the base interface,
 * and the completion methods update the hint before calling the base onRefreshComplete.
 */
package com.selrelio.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的纵向布局,包着布局里的一个内容控件(如相册 GridView)。
 * 拉动的处理与 com.zb.gaokao.appwidget.PullToRefreshView 相同;这里的头部多一行上次更新时间,
 * 监听器收到本类,刷新结束由调用方调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends com.zb.gaokao.appwidget.PullToRefreshView {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private final TextView headerUpdated;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// newHint and mHeader come from the base class; the extra line stays hidden until
		// setLastUpdated gets text.
		headerUpdated = newHint(context, "");
		headerUpdated.setVisibility(GONE);
		mHeader.addView(headerUpdated);
	}

	public void setOnHeaderRefreshListener(final OnHeaderRefreshListener l) {
		// Null clears the base listener instead of wrapping null, and the wrapper passes this view
		// so callers reach the subclass methods.
		super.setOnHeaderRefreshListener(l == null ? null : new com.zb.gaokao.appwidget.PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(com.zb.gaokao.appwidget.PullToRefreshView view) {
				l.onHeaderRefresh(PullToRefreshView.this);
			}
		});
	}

	public void setOnFooterRefreshListener(final OnFooterRefreshListener l) {
		super.setOnFooterRefreshListener(l == null ? null : new com.zb.gaokao.appwidget.PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(com.zb.gaokao.appwidget.PullToRefreshView view) {
				l.onFooterRefresh(PullToRefreshView.this);
			}
		});
	}

	/** 头部第二行显示的上次更新时间;null 或空串时不显示 */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated == null || lastUpdated.length() == 0) {
			headerUpdated.setVisibility(GONE);
		} else {
			headerUpdated.setText(lastUpdated);
			headerUpdated.setVisibility(VISIBLE);
		}
	}

	/** 头部刷新结束:收起头部,并把 lastUpdated 作为新的更新时间 */
	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onRefreshComplete();
	}

	/** 底部加载结束:收起底部 */
	public void onFooterRefreshComplete() {
		onRefreshComplete();
	}
}
