/*
 * A custom view that paints a gray full ring, a colored arc proportional to a progress value from
 * 0 to 100 starting at the top, and text in the center. setProgress and setText normalize their
 * input and call invalidate. onDraw recomputes the square ring bounds from the current size and
 * padding on every pass.
 */
package com.oblaria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zb.gaokao.R;

/**
 * 圆环进度:灰色底环上从12点方向顺时针画出 progress% 的弧,中间写文字(如题号 "03")
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress = 0; // 0..100
	private String text = "";

	/**
	 * Stroke widths and the text size are given in dp and scaled by screen density; for example, 4
	 * dp becomes 8 px at density 2.
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(4 * density);
		rimPaint.setColor(Color.LTGRAY);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(4 * density);
		barPaint.setColor(context.getResources().getColor(R.color.wheel_main));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
	}

	/** 进度百分比,超出 0..100 的值按边界处理 */
	public void setProgress(int progress) {
		// The value is clamped, so 150 becomes 100 and -5 becomes 0, and the arc never goes past a
		// full circle.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = barPaint.getStrokeWidth();
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		// Drawing is skipped when the area has no room for a ring inside its stroke, which would
		// give an inverted oval.
		if (size <= 2 * stroke) {
			return;
		}
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
		canvas.drawArc(oval, 0, 360, false, rimPaint);
		// The arc starts at -90 degrees, the 12 o'clock position, and sweeps progress times 3.6;
		// for example, 25 gives 90 degrees clockwise.
		canvas.drawArc(oval, -90, progress * 3.6f, false, barPaint);
		// 文字垂直居中
		float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, oval.centerX(), y, textPaint);
	}
}
