/*
 * ViewPager that reports the horizontal direction of every drag move to its listener before normal
 * touch handling, so the direction arrives even when no page change follows.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 引导页用的 ViewPager：监听器除了翻页事件，还会收到手指拖动的方向
 * （"toRight" 表示向左划、要看右边一页，"toLeft" 相反），在最后一页继续向右翻时也能收到。
 */
public class MyViewPager extends ViewPager {

	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
		void onPageScrollDirection(String direction);
	}

	private OnPageChangeListener listener;
	private float lastX;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
		// Kept for direction events and also passed to the base class so page events still arrive.
		super.setOnPageChangeListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// dx is measured from the previous move, not the down point; e.g. x going from 300 to
			// 280 gives -20 and "toRight".
			float dx = ev.getX() - lastX;
			lastX = ev.getX();
			// A move with no horizontal change sends nothing.
			if (listener != null && dx != 0) {
				listener.onPageScrollDirection(dx < 0 ? "toRight" : "toLeft");
			}
			break;
		}
		// The event always goes on to ViewPager, so paging itself is unaffected.
		return super.dispatchTouchEvent(ev);
	}
}
