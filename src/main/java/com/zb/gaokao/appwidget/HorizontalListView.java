/*
 * Lays out all adapter items side by side in one row, vertically centered, and shifts them left by
 * mScrollOffset as the user drags. onMeasure creates a view for every item whenever no children
 * exist. reset, called from setAdapter and from the data observer, clears the children so the next
 * measure rebuilds them. Every touch goes to a GestureDetector, because onInterceptTouchEvent
 * always takes it; drags become offset changes and taps become performItemClick calls.
 */
package com.zb.gaokao.appwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列各行的列表，可左右拖动，点击一项回调 OnItemClickListener。
 * 用于栏目标签这类行数不多的列表：每次数据变化都重新创建全部子视图。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** 向左滚动的距离 */
	private int mScrollOffset;
	/**
	 * Sum of the children's measured widths, computed in onMeasure and used to bound scrolling.
	 */
	private int mContentWidth;
	private final GestureDetector mGesture;

	/**
	 * Any data change or invalidation drops all child views so they are rebuilt from the adapter.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// This true is returned by onTouchEvent for ACTION_DOWN, which keeps the rest of
				// the gesture coming to this view.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which pushes content left.
				// Example: content 800 wide in a 300 wide view allows offsets 0 to 500, and
				// content narrower than the view stays at 0.
				int max = Math.max(0, mContentWidth - getWidth());
				mScrollOffset = Math.max(0, Math.min(max, mScrollOffset + (int) distanceX));
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// A child's index equals its adapter position, because a child is created in order
				// for every item, so i is passed straight as the position.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter's observer is unregistered so that adapter's changes no longer reset
		// this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// A new adapter starts scrolled to its first item.
		mScrollOffset = 0;
		reset();
	}

	private void reset() {
		// Clears the children without a layout pass of its own; requestLayout then triggers the
		// measure that rebuilds them.
		removeAllViewsInLayout();
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		// Selection is not supported; this and setSelection only satisfy AdapterView.
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are created only when none exist, so a scroll only lays out the existing views
		// again without recreating them.
		if (mAdapter != null && getChildCount() == 0) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				// Items without layout params get wrap-content width and match-parent height.
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Children get the view's height as an upper bound, or no bound when the parent gives
		// none. Width is always unbounded, so each item takes its natural width.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
		int maxHeight = 0;
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			mContentWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The height is exact when fixed; otherwise it is the tallest child, capped by any limit.
		// The width is whatever the parent offers.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: heightMode == MeasureSpec.AT_MOST ? Math.min(maxHeight, heightSize) : maxHeight;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Starting at minus the offset moves the first items off the left edge after a scroll;
		// items then run edge to edge with no gaps.
		int x = -mScrollOffset;
		int height = bottom - top;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Centers each child: a 100 px row with a 60 px child puts the child's top at 20.
			int y = (height - h) / 2;
			child.layout(x, y, x + w, y + h);
			x += w;
		}
	}

	/**
	 * Since every event is intercepted, the children's own click listeners never fire; clicks come
	 * only through onSingleTapUp.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 子视图（如可点击的文字）也可能收到事件；这里统一交给手势处理
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns false for events the detector does not consume.
		return mGesture.onTouchEvent(ev);
	}
}
