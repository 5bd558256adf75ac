/*
 * Extends ScrollView so that, when a drag ends in the upper band, the view snaps to the top or to
 * a limit line. The touch-down Y is recorded in both interception and touch handling. On release,
 * the limit is the scrollable range, or the bottom of a searchInput view if one is found. Releases
 * within 52 px above that limit settle on it, and releases farther up return to the top.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zb.gaokao.R;

public class MySrcrollView extends ScrollView {

	// 滚动的 y
	private float mLastMotionY;

	// 定义构造函数
	public MySrcrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MySrcrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MySrcrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 按下的 Y
			final float y = ev.getY();
			// Recorded here as well because a down event consumed by a child never reaches
			// onTouchEvent of this view, yet a later intercepted release still reads this value.
			mLastMotionY = y;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		float y = 0;
		float deltaY = 0;
		final int action = ev.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = ev.getY();
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_UP:
			super.onTouchEvent(ev);
			y = ev.getY();
			deltaY = y - mLastMotionY;
			// Assumes at least one child; child height minus own height is the farthest the view
			// can scroll.
			int ScrollViewMeasuredHeight = getChildAt(0).getHeight();
			int Scrollvalue = ScrollViewMeasuredHeight - getHeight();
			View v = findViewById(R.id.searchInput);
			if (v != null) {
				Scrollvalue = v.getBottom();
			}
			// Only releases above the limit snap, replacing the fling started by super; farther
			// down the normal fling from super is kept.
			if (getScrollY() <= Scrollvalue) {
				// Example: limit 200 and scrollY 100 give 100, above 52, so the view scrolls to 0;
				// scrollY 170 gives 30, so it settles at 200.
				int value = Scrollvalue - getScrollY();
				if (deltaY > 0) {
					if (value > 52) {
						smoothScrollTo(getScrollX(), 0);
					} else {
						smoothScrollTo(getScrollX(), Scrollvalue);
					}
				} else {
					if (value > 52) {
						smoothScrollTo(getScrollX(), 0);
					} else {
						smoothScrollTo(getScrollX(), Scrollvalue);
					}
				}
			}

			break;
		default:
			return super.onTouchEvent(ev);
		}
		// A release is reported as consumed whether or not a snap was started.
		return true;
	}

}
