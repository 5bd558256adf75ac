/*
 * A ListView that adds a pull-down header and a tap-to-load footer, both sized in code.
 * onTouchEvent grows the header with damped finger movement while the list is at its top. On
 * release it either holds the header open and calls onRefresh, or collapses it; the caller ends a
 * refresh with stopRefresh. A footer tap calls onLoadMore once until stopLoadMore resets the flag.
 * The header is attached in init and the footer on the first setAdapter call.
 */
package com.zb.gaokao.appwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点底部“查看更多”加载的 ListView。
 * 构造时加入一个头部视图（刷新提示），所以数据行的 position 比数据下标大 1；
 * 头部和底部行的 id 为 -1。头部和底部都在代码里创建，不用布局资源。
 */
public class XListView extends ListView {

	/** 刷新、加载的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	/**
	 * While true, touches no longer resize the header and a release cannot trigger again, until
	 * stopRefresh clears it.
	 */
	private boolean mRefreshing;
	/**
	 * Set by startLoadMore and cleared only by stopLoadMore, so repeated footer taps produce one
	 * onLoadMore per cycle.
	 */
	private boolean mLoading;
	private boolean mFooterAdded;

	private TextView mHeaderHint;
	private TextView mFooterHint;
	private View mFooterView;
	/** 头部拉到这个高度松手即刷新 */
	private int mTriggerHeight;
	/**
	 * -1 means no previous touch point is stored. It is reset on up or cancel. A move that arrives
	 * without a down starts from its own position, so its first delta is 0.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// 60dp in pixels, for example 120px at density 2.0; the footer padding below is a quarter
		// of that (30px).
		mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

		// 头部：外层容器 + 高度可变的提示文字，高度为 0 时不可见
		LinearLayout header = new LinearLayout(context);
		mHeaderHint = new TextView(context);
		mHeaderHint.setGravity(Gravity.CENTER);
		header.addView(mHeaderHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Passing false for selectable keeps the header row from being clicked or selected like a
		// data row.
		addHeaderView(header, null, false);

		// 底部：点击加载更多；禁用加载时隐藏文字，容器高度为 0
		LinearLayout footer = new LinearLayout(context);
		mFooterHint = new TextView(context);
		mFooterHint.setGravity(Gravity.CENTER);
		int pad = mTriggerHeight / 4;
		mFooterHint.setPadding(0, pad, 0, pad);
		mFooterHint.setText("查看更多");
		mFooterHint.setVisibility(View.GONE);
		mFooterHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterView = footer;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，放在第一次设置 adapter 时
		if (!mFooterAdded) {
			mFooterAdded = true;
			// The footer is attached before the adapter is set because older ListView versions
			// reject addFooterView after setAdapter. The flag stops later adapter swaps from
			// adding a second footer.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		mRefreshing = false;
		setHeaderHeight(0);
	}

	/** 加载结束，底部恢复为“查看更多” */
	public void stopLoadMore() {
		mLoading = false;
		mFooterHint.setText("查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY < 0) {
				mLastY = ev.getRawY();
			}
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			int height = mHeaderHint.getLayoutParams().height;
			// The header is resized only when refresh is enabled and idle and the first row is
			// visible. The header must also be open already (so it can be pushed back up) or the
			// finger must be moving down.
			if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
					&& (height > 0 || dy > 0)) {
				// 阻尼：手指移动的一半多一点
				setHeaderHeight((int) (height + dy / 1.8f));
				mHeaderHint.setText(mHeaderHint.getLayoutParams().height >= mTriggerHeight
						? "松开刷新数据" : "下拉刷新");
				// Consuming the move stops ListView from also scrolling while the header is being
				// pulled.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mEnablePullRefresh && !mRefreshing) {
				// A release at or past the trigger height starts a refresh; anything less
				// collapses the header.
				if (mHeaderHint.getLayoutParams().height >= mTriggerHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		mRefreshing = true;
		// Holds the header open at exactly the trigger height while the refresh runs.
		setHeaderHeight(mTriggerHeight);
		mHeaderHint.setText("正在刷新...");
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mLoading) {
			return;
		}
		mLoading = true;
		mFooterHint.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderHint.getLayoutParams();
		// Clamps at 0 so an upward drag larger than the open height cannot produce a negative
		// layout height.
		lp.height = Math.max(0, height);
		mHeaderHint.setLayoutParams(lp);
	}
}
