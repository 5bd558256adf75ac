/*
 * Fills the whole view light gray, then draws a blue bar from the left whose width is
 * currentCount/maxCount of the view width.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 兴趣测试进度条：按 当前数/总数 画出进度
 */
public class SpringProgressView extends View {
	private int maxCount;
	private int currentCount;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		// This neither redraws nor re-clamps currentCount, so set the maximum before the current
		// count.
		this.maxCount = maxCount;
	}

	public int getCurrentCount() {
		return currentCount;
	}

	public void setCurrentCount(int currentCount) {
		// Capped at maxCount. Example: with max 20, a count of 5 on a 200 px wide view draws a 50
		// px bar.
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		// With maxCount 0 only the gray background shows, and the division is skipped.
		if (maxCount > 0) {
			paint.setColor(Color.rgb(0x33, 0x99, 0xdd));
			canvas.drawRect(0, 0, getWidth() * (float) currentCount / maxCount, getHeight(), paint);
		}
	}
}
