/*
 * Vertical layout that puts a header built in code above its inflated children, hidden by a
 * negative top margin of one header height, and a footer after them. onInterceptTouchEvent claims
 * a vertical drag only when a listener is set and the content child cannot scroll further that
 * way. onTouchEvent then moves the header margin by half the finger distance. On release past one
 * header height the matching listener fires, and mRefreshing blocks touches until the caller calls
 * onRefreshComplete.
 */
package com.zb.gaokao.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 纵向 LinearLayout：内容（布局里的子控件）已到顶时下拉触发头部刷新，已到底时上拉触发底部加载。
 * 头部在上方以负的 topMargin 藏起来，拉动时改变这个 margin；头部、底部都在代码里创建。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * Direction the view has claimed for the current gesture.
	 */
	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/** 头部：提示文字一行，子类可再加行 */
	protected final LinearLayout mHeader;
	private final TextView mHeaderHint;
	private final TextView mFooter;
	/** 头部、底部的高度，也是松手即刷新的拉动距离 */
	private int mHeight;
	/**
	 * Minimum finger travel before a drag counts, so taps still reach the children.
	 */
	private int mTouchSlop;
	/**
	 * Raw screen Y, so the value stays stable while the header margin shifts the layout under the
	 * finger.
	 */
	private float mDownY;
	private int mPullState = PULL_NONE;
	/**
	 * Set when a listener fires and cleared only by onRefreshComplete.
	 */
	private boolean mRefreshing;
	private OnHeaderRefreshListener mHeaderListener;
	private OnFooterRefreshListener mFooterListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp, for example 120 px at density 2.
		mHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = new LinearLayout(context);
		mHeader.setOrientation(VERTICAL);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderHint = newHint(context, "下拉刷新");
		mHeader.addView(mHeaderHint);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeight);
		lp.topMargin = -mHeight;
		// 布局里的子控件随后追加，头部始终是第一个
		addView(mHeader, lp);
		mFooter = newHint(context, "上拉加载更多");
	}

	protected static TextView newHint(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Added after inflation so the footer follows the XML children; a view created only in
		// code gets no inflate callback and so no footer.
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		mHeaderListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		mFooterListener = l;
	}

	/** 刷新或加载结束，头部、底部收起 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mPullState = PULL_NONE;
		mHeaderHint.setText("下拉刷新");
		mFooter.setText("上拉加载更多");
		// Puts the header back at its resting margin, minus one height, for both the refresh and
		// the load case.
		setHeaderTopMargin(-mHeight);
	}

	/** 内容控件：头部之后、底部之前的第一个子控件 */
	private View getContent() {
		// The header is at index 0, so index 1 is the content unless it is the footer, which means
		// there were no XML children.
		return getChildCount() > 1 && getChildAt(1) != mFooter ? getChildAt(1) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every gesture starts again here, clearing any direction claimed before.
			mDownY = ev.getRawY();
			mPullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - mDownY;
			// While refreshing, or before the slop is passed, the children keep the events.
			if (mRefreshing || Math.abs(dy) < mTouchSlop) {
				return false;
			}
			View content = getContent();
			// A missing content child counts as already at its edge; canScrollVertically(-1) false
			// means the content is at its top.
			if (dy > 0 && mHeaderListener != null
					&& (content == null || !content.canScrollVertically(-1))) {
				mPullState = PULL_DOWN;
				// Returning true sends the rest of the gesture to onTouchEvent, and the child
				// receives ACTION_CANCEL.
				return true;
			}
			if (dy < 0 && mFooterListener != null
					&& (content == null || !content.canScrollVertically(1))) {
				mPullState = PULL_UP;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While refreshing, the events are not consumed here.
		if (mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 没有子控件接手时从这里开始；是否拉动在 MOVE 时判断
			mDownY = ev.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Halving means the finger must travel twice the header height. Example: with mHeight
			// 120, a 300 px pull gives dy 150 and margin 30, and the hint changes to 松开刷新.
			float dy = (ev.getRawY() - mDownY) / 2;
			if (mPullState == PULL_NONE) {
				// Reached when no child took ACTION_DOWN; in that case the parent does not call
				// onInterceptTouchEvent again, so this call decides the direction.
				onInterceptTouchEvent(ev);
			}
			if (mPullState == PULL_DOWN && dy > 0) {
				setHeaderTopMargin((int) (dy - mHeight));
				mHeaderHint.setText(dy >= mHeight ? "松开刷新" : "下拉刷新");
			} else if (mPullState == PULL_UP && dy < 0) {
				// Pulling up drives the margin below minus one height, which slides everything up
				// and shows the footer. At mHeight 120, dy -130 gives -250.
				setHeaderTopMargin((int) (dy - mHeight));
				mFooter.setText(-dy >= mHeight ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The decision uses the margin already applied, so margin >= 0 is the same test as dy
			// >= mHeight.
			int margin = ((LayoutParams) mHeader.getLayoutParams()).topMargin;
			// The listener is non-null here, because PULL_DOWN and PULL_UP are only set when the
			// matching listener exists.
			if (mPullState == PULL_DOWN && margin >= 0) {
				mRefreshing = true;
				setHeaderTopMargin(0);
				mHeaderHint.setText("正在刷新...");
				mHeaderListener.onHeaderRefresh(this);
			} else if (mPullState == PULL_UP && margin <= -2 * mHeight) {
				mRefreshing = true;
				setHeaderTopMargin(-2 * mHeight);
				mFooter.setText("正在加载...");
				mFooterListener.onFooterRefresh(this);
			} else {
				// Shorter pulls snap back to the resting margin.
				setHeaderTopMargin(-mHeight);
			}
			mPullState = PULL_NONE;
			return true;
		}
		return false;
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = topMargin;
		// Setting the params again triggers a relayout with the new margin.
		mHeader.setLayoutParams(lp);
	}
}
