/*
 * Circular progress control. A touch becomes an angle about the view centre, measured clockwise
 * from the top, and then a progress value in proportion to maxProgress; drawing shows a full grey
 * ring with a progress arc starting at the top. The listener fires only when the integer progress
 * changes.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆形拖动条：手指在圆环上拖动，按角度（从正上方顺时针）设定进度 0..maxProgress，
 * 进度改变时通知监听器。
 */
public class CircularSeekBar extends View {

	public interface OnSeekChangeListener {
		void onProgressChange(CircularSeekBar view, int newProgress);
	}

	private int maxProgress = 100;
	private int progress;
	private int barWidth = 5;
	private OnSeekChangeListener listener;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircularSeekBar(Context context) {
		super(context);
		init();
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.LTGRAY);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(Color.rgb(51, 181, 229));
	}

	public void setBarWidth(int barWidth) {
		this.barWidth = barWidth;
		invalidate();
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setSeekBarChangeListener(OnSeekChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Touch offset from the view centre; screen y grows downward.
			float dx = event.getX() - getWidth() / 2f;
			float dy = event.getY() - getHeight() / 2f;
			// 正上方为 0 度，顺时针增加
			double angle = Math.toDegrees(Math.atan2(dx, -dy));
			// atan2(dx, -dy) makes straight up 0 and right 90; left gives -90, which this turns
			// into 270.
			if (angle < 0) {
				angle += 360;
			}
			// Angles stay below 360, so progress runs 0..maxProgress-1; e.g. 90 degrees with max
			// 100 gives 25.
			int newProgress = (int) (angle / 360 * maxProgress);
			if (newProgress != progress) {
				progress = newProgress;
				invalidate();
				if (listener != null) {
					listener.onProgressChange(this, progress);
				}
			}
			// Consuming DOWN is what lets the view receive the following MOVE and UP events.
			return true;
		}
		// Other actions, such as cancel, go to the default handling.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		ringPaint.setStrokeWidth(barWidth);
		progressPaint.setStrokeWidth(barWidth);
		// Inset by half the stroke, since strokes are centred on the path, keeps the ring inside
		// the view bounds.
		float half = barWidth / 2f;
		oval.set(half, half, getWidth() - half, getHeight() - half);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// -90 starts at the top to match the touch angle; e.g. progress 25 of 100 sweeps 90
		// degrees clockwise.
		canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, progressPaint);
	}
}
