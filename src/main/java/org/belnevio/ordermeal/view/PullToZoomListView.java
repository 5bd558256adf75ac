package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 带头部的 ListView：列表在顶部时继续下拉，头部随之放大，松手后复原。
 * setEnableZoom(false) 时只作普通的带头部列表。
 */
public class PullToZoomListView extends ListView {

	private View headerView;
	private boolean enableZoom = true;
	private float downY = -1;

	public PullToZoomListView(Context context) {
		super(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEnableZoom(boolean enableZoom) {
		this.enableZoom = enableZoom;
	}

	public void setHeaderView(View headerView) {
		if (this.headerView != null) {
			removeHeaderView(this.headerView);
		}
		this.headerView = headerView;
		addHeaderView(headerView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (enableZoom && headerView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A downY of -1 means this view saw no DOWN event for the gesture, so the first
				// MOVE sets the origin.
				if (downY < 0) {
					downY = ev.getY();
				}
				float dy = ev.getY() - downY;
				if (getFirstVisiblePosition() == 0 && headerView.getTop() >= 0 && dy > 0
						&& headerView.getHeight() > 0) {
					// 放大倍数随下拉距离增加，最多 1.5 倍
					float scale = Math.min(1.5f, 1 + dy / headerView.getHeight() / 2);
					// Example: a 200 px header dragged 100 px scales to 1.25, and 200 px reaches
					// the 1.5 cap. The pivot at the top keeps the top edge fixed.
					headerView.setPivotY(0);
					headerView.setScaleX(scale);
					headerView.setScaleY(scale);
					// Consuming the move keeps the list from scrolling while it zooms.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The scale returns to 1 on both UP and CANCEL, so an interrupted gesture does not
				// leave the header enlarged.
				downY = -1;
				headerView.setScaleX(1);
				headerView.setScaleY(1);
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
