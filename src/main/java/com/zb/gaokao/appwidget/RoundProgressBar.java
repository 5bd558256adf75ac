/*
 * Draws a ring plus a progress arc that starts at the top and runs clockwise. In STROKE mode the
 * arc is an outline with a percentage in the middle; in FILL mode it is a filled wedge. Colors,
 * widths, maximum and mode are read once from XML attributes. setProgress clamps the value and
 * schedules a redraw, and onDraw reuses one Paint, resetting its style and width at each step.
 */
package com.zb.gaokao.appwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zb.gaokao.R;

/**
 * 圆环进度条：底环加按 progress/max 画出的进度弧，可在中间显示百分比。
 * 属性见 R.styleable.RoundProgressBar（roundColor、roundProgressColor、roundWidth、textLarge、
 * max、textIsDisplayable、style）。
 */
public class RoundProgressBar extends View {
	/**
	 * Values of the style attribute.
	 */
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.RED);
		// Defaults are a 5 px stroke, 15 px text and a maximum of 100.
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textLarge, 15);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		// The TypedArray is released only after its last read.
		a.recycle();
	}

	/** 设置进度，超出 0..max 时截到边界 */
	public synchronized void setProgress(int progress) {
		// postInvalidate lets this be called off the UI thread. Example with max 100: 130 becomes
		// 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the stroke is subtracted so the ring stays inside the view: a 200x200 view with
		// width 10 gives radius 95.
		float radius = Math.min(cx, cy) - roundWidth / 2;
		// Nothing is drawn when the view is too small for the stroke.
		if (radius <= 0) {
			return;
		}
		// 底环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(cx, cy, radius, paint);

		// 进度弧
		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// 25 of 100 sweeps 90 degrees; the start angle -90 is the top of the circle.
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter true closes the arc through the center into a wedge.
			canvas.drawArc(oval, -90, sweep, true, paint);
		} else {
			canvas.drawArc(oval, -90, sweep, false, paint);
		}

		// 百分比文字
		if (textIsDisplayable && style == STROKE && max > 0) {
			// Zero stroke and FILL draw solid text; the next onDraw sets STROKE again before
			// drawing the ring.
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(textSize);
			// The percentage is truncated: 2 of 3 shows 66%.
			String text = (int) (100f * progress / max) + "%";
			// x is centered on the measured width; the baseline at cy plus half the text size
			// roughly centers the text vertically.
			canvas.drawText(text, cx - paint.measureText(text) / 2, cy + textSize / 2, paint);
		}
	}
}
