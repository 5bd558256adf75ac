/*
 * Draws one colored bar, one page wide, across the indicator's padded width and moves it with the
 * ViewPager's scroll position. setViewPager registers the view as the pager's page listener.
 * onPageScrolled then feeds currentPage and positionOffset to onDraw. onPageScrollStateChanged and
 * fadeTask share the paint's alpha to fade the bar out once scrolling goes idle.
 */
package com.selrelio.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zb.gaokao.R;

/**
 * ViewPager 的下划线指示器:宽度为 1/页数 的色条随翻页移动。
 * setFades(true) 时翻页停下后色条渐隐,再次滑动时重新显示。
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	/**
	 * Idle time in milliseconds before fading starts after a scroll ends or fading is switched on.
	 */
	private static final int FADE_DELAY = 300;
	/**
	 * Used twice: the alpha removed per tick and the milliseconds between ticks. From 255 it takes
	 * nine ticks, about 270 ms, to reach 0.
	 */
	private static final int FADE_STEP = 30;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	private float positionOffset;
	private boolean fades = true;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	/**
	 * Lowers alpha by one step and reposts itself until alpha reaches 0; a scroll cancels it
	 * through removeCallbacks. Checking fades here stops a run that was already posted before
	 * setFades(false).
	 */
	private final Runnable fadeTask = new Runnable() {
		@Override
		public void run() {
			if (!fades) {
				return;
			}
			int alpha = Math.max(paint.getAlpha() - FADE_STEP, 0);
			paint.setAlpha(alpha);
			invalidate();
			if (alpha > 0) {
				postDelayed(this, FADE_STEP);
			}
		}
	};

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(context.getResources().getColor(R.color.dd_blue));
	}

	/**
	 * Detaching from the previous pager first keeps one indicator from listening to two pagers.
	 * The fade is posted without delay, so the bar starts fading as soon as it is attached.
	 */
	public void setViewPager(ViewPager viewPager) {
		if (this.viewPager != null) {
			this.viewPager.removeOnPageChangeListener(this);
		}
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		positionOffset = 0;
		invalidate();
		if (fades) {
			post(fadeTask);
		}
	}

	public void setFades(boolean fades) {
		this.fades = fades;
		// Any pending fade is cancelled before the new mode is applied, so two fade runs never
		// overlap.
		removeCallbacks(fadeTask);
		if (fades) {
			postDelayed(fadeTask, FADE_DELAY);
		} else {
			paint.setAlpha(0xFF);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// Example: width 300 with no padding and 3 pages gives 100 per page; on page 1 with offset
		// 0.5 the bar spans 150 to 250.
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffset = positionOffset;
		if (fades) {
			// 滑动时重新显示
			removeCallbacks(fadeTask);
			paint.setAlpha(0xFF);
		}
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
			postDelayed(fadeTask, FADE_DELAY);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While dragging or settling, onPageScrolled already tracks the position, so this only
		// applies a selection reported while idle.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			positionOffset = 0;
			invalidate();
		}
	}
}
