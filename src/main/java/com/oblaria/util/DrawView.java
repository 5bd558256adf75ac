/*
 * Paints a ring chart of answer percentages with the first entry's percentage in the centre.
 * setInfoList first turns each entry's percent into a start and sweep angle; onDraw then draws
 * every entry as a filled pie slice, covers the middle with a white disc to leave a ring, and
 * writes the number, a percent sign and a caption, all scaled to the canvas height.
 */
package com.oblaria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.oblaria.bean.WheelPaintInfoBean;

import java.util.List;

import org.belnevio.ordermeal.utils.MyLog;

public class DrawView extends View {

	private Paint arcPaint;
	private Paint textPaint;
	private Context mContext;
	private List<WheelPaintInfoBean> infoList = null;
	private int answerRight;

	public DrawView(Context context) {
		super(context);
		mContext = context;
		arcPaint = new Paint();
		textPaint = new Paint();
	}

	public DrawView(Context context, Paint arcPaint, Paint textPaint) {
		super(context);
		mContext = context;
		this.arcPaint = arcPaint;
		this.textPaint = textPaint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		float iTimes=0;
		int h = canvas.getHeight();
		int w = canvas.getWidth();
		// Text shrinks in proportion below 600 px of height: h = 300 gives 0.5, so the 140 number
		// size becomes 70; from 600 up the scale stays 1.
		if(h>600)
		{
			iTimes=1;
		}else{
			iTimes=h*1.0f/600;
		}

		int iEdge=20;
		canvas.drawColor(Color.WHITE);

		if (infoList != null) {
			for (int i = 0; i < infoList.size(); i++) {
				arcPaint.setColor(mContext.getResources().getColor(
						infoList.get(i).getColors()));

				RectF ova;
				// The first slice is inset 20 px and the others 40 px, so the first one stands out
				// past the rest of the ring.
				if (i == 0) {
					ova = new RectF(iEdge, iEdge, w - iEdge, h - iEdge);
				} else {
					ova = new RectF(40, 40, w - 40, h - 40);
				}
				// The stored end angle is passed as the sweep, the arc's length in degrees, not
				// its end position.
				canvas.drawArc(ova, infoList.get(i).getStartAngle(), infoList
						.get(i).getEndAngle(), true, arcPaint);
			}
		}

		arcPaint.setColor(Color.WHITE);
		
		int iNewEdge = iEdge * 3;
		// A white disc inset 60 px hides the slice centres, leaving a 40 px band for the first
		// slice and 20 px for the others.
		RectF oval3 = new RectF(iNewEdge, iNewEdge, w - 60, h - 60);
		
		canvas.drawArc(oval3, 0, 360, true, arcPaint);

		
		int percent = 0, iSizeSp=140;
		if (infoList != null && !infoList.isEmpty() && infoList.get(0) != null) {
			percent = infoList.get(0).getPercents();
		}

		// The three-digit value 100 uses size 100 instead of 140 so it fits.
		if (percent == 100) {
			iSizeSp = 100;
		}
		
		float ss = iSizeSp * iTimes;

		textPaint.setTextSize(ss);
		textPaint.setColor(Color.BLACK);
		canvas.drawText(percent + "", w/3, h/2, textPaint);

		textPaint.setTextSize(70*iTimes);
		canvas.drawText("%", w*2/3, h/2-30, textPaint);

		textPaint.setTextSize(50*iTimes);
		textPaint.setColor(Color.GRAY);
		canvas.drawText("的人与您一样", w/4,  h*3/5, textPaint);

		Log.d("wheeldebug", "h:" + canvas.getHeight() + ",w:" + canvas.getWidth());
	}

	public void setInfoList(List<WheelPaintInfoBean> infos) {
		MyLog.log("infodebug", "set setiinfolist :" + infos.size());
		double angle;
		// With n > 1 slices, 2 degrees each are kept for gaps and the rest spread over 100
		// percent: n = 3 gives (360 - 6) / 100 = 3.54 degrees per percent; a single slice uses the
		// full 3.6.
		if (infos.size() > 1) {
			angle = (360 - infos.size() * 2) / 100.0;
		} else {
			angle = 3.6;
		}

		// Android measures angles clockwise from three o'clock, so 270 is the top. Example: 40% at
		// 3.54 gives a sweep of 141 (truncated); the next start is 270 + 141 + 2 = 413, wrapped to
		// 53.
		int startAngle = 270;
		int endAngle = 0;
		for (int i = 0; i < infos.size(); i++) {
			endAngle = (int) (infos.get(i).getPercents() * angle);
			infos.get(i).setStartAngle(startAngle);
			infos.get(i).setEndAngle(endAngle);
			startAngle = startAngle + endAngle + 2;
			if (startAngle >= 360) {
				startAngle -= 360;
			}
			MyLog.log("infodebug",
					"end startangle: "
							+ (infos.get(i).getPercents() * angle));

		}

		// Only stores the list; AnswerPopupWindow calls invalidate afterwards to redraw.
		this.infoList = infos;
	}

}
