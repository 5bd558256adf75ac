package com.selrelio.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的纵向布局,包着布局里的一个内容控件(如相册 GridView)。
 * 内容已到顶时下拉,松手触发 OnHeaderRefreshListener;已到底时上拉,松手触发 OnFooterRefreshListener。
 * 头部(提示和上次更新时间)以负的 topMargin 藏在上方,底部在内容之后;拉动即改变头部的 topMargin。
 * 刷新结束由调用方调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerUpdated;
	private final TextView footer;
	/** 头部、底部的高度,也是松手即刷新的拉动距离 */
	private final int barHeight;
	private final int touchSlop;
	private float downY;
	private int pullState = PULL_NONE;
	private boolean refreshing;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		barHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER);
		headerHint = newText(context, "下拉刷新");
		headerUpdated = newText(context, "");
		headerUpdated.setVisibility(GONE);
		header.addView(headerHint);
		header.addView(headerUpdated);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		lp.topMargin = -barHeight;
		// 布局里的内容控件随后加入,头部始终是第一个子控件
		addView(header, lp);
		footer = newText(context, "上拉加载更多");
	}

	private static TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		footerListener = l;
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
		reset();
	}

	/** 底部加载结束:收起底部 */
	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		refreshing = false;
		pullState = PULL_NONE;
		headerHint.setText("下拉刷新");
		footer.setText("上拉加载更多");
		setHeaderTopMargin(-barHeight);
	}

	/** 内容控件:头部之后、底部之前的子控件 */
	private View getContent() {
		View v = getChildCount() > 1 ? getChildAt(1) : null;
		return v == footer ? null : v;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - downY;
			if (refreshing || Math.abs(dy) < touchSlop) {
				return false;
			}
			View content = getContent();
			if (dy > 0 && headerListener != null
					&& (content == null || !content.canScrollVertically(-1))) {
				pullState = PULL_DOWN;
				return true;
			}
			if (dy < 0 && footerListener != null
					&& (content == null || !content.canScrollVertically(1))) {
				pullState = PULL_UP;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pullState == PULL_NONE) {
				onInterceptTouchEvent(ev);
			}
			// 拉动距离减半,手感更"重"
			float dy = (ev.getRawY() - downY) / 2;
			if (pullState == PULL_DOWN && dy > 0) {
				setHeaderTopMargin((int) (dy - barHeight));
				headerHint.setText(dy >= barHeight ? "松开刷新" : "下拉刷新");
			} else if (pullState == PULL_UP && dy < 0) {
				setHeaderTopMargin((int) (dy - barHeight));
				footer.setText(-dy >= barHeight ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int margin = ((LayoutParams) header.getLayoutParams()).topMargin;
			if (pullState == PULL_DOWN && margin >= 0) {
				refreshing = true;
				setHeaderTopMargin(0);
				headerHint.setText("正在刷新...");
				headerListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && margin <= -2 * barHeight) {
				refreshing = true;
				setHeaderTopMargin(-2 * barHeight);
				footer.setText("正在加载...");
				footerListener.onFooterRefresh(this);
			} else {
				setHeaderTopMargin(-barHeight);
			}
			pullState = PULL_NONE;
			return true;
		}
		return false;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = topMargin;
		header.setLayoutParams(lp);
	}
}
