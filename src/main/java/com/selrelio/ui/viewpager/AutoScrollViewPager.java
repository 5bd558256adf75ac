/*
 * Pages forward through a main-thread Handler. scrollTask moves one page and reposts itself while
 * autoScrolling is true, so the flag and removeCallbacks together control it. Detaching cancels
 * the pending post but keeps the flag, so reattaching restarts scrolling.
 */
package com.selrelio.ui.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动翻页的 ViewPager:startAutoScroll 后每隔 interval 毫秒翻到下一页,最后一页之后回到第一页。
 */
public class AutoScrollViewPager extends ViewPager {
	private long interval = 1500;
	private boolean autoScrolling = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			if (!autoScrolling) {
				return;
			}
			int count = getAdapter() == null ? 0 : getAdapter().getCount();
			if (count > 1) {
				// Wraps with modulo; e.g. with 3 pages the sequence is 0, 1, 2, 0.
				setCurrentItem((getCurrentItem() + 1) % count, true);
			}
			// Reposts even with fewer than two pages, so pages added later start scrolling without
			// another call.
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 翻页间隔(毫秒) */
	public void setInterval(long interval) {
		// A new interval takes effect from the next post; one already pending keeps the old delay.
		this.interval = interval;
	}

	/** 重复调用只保留一个定时任务 */
	public void startAutoScroll() {
		autoScrolling = true;
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开窗口后不再翻页,也不让定时任务拖住界面
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScrolling) {
			startAutoScroll();
		}
	}
}
