/*
 * Static helpers that turn a Drawable into a Bitmap, rescale a Bitmap, and mask a Bitmap to
 * rounded corners, drawing on a fresh ARGB_8888 canvas where a new image is needed.
 */
package com.zb.gaokao.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理：Drawable 转 Bitmap、缩放、圆角。传入 null 时都返回 null。
 */
public class ImageUtil {

	/** Drawable 转 Bitmap；没有固有尺寸的 Drawable（如纯色）按 1x1 绘制 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
		// drawable rather than getting a copy.
		if (drawable instanceof BitmapDrawable
				&& ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// getIntrinsicWidth returns -1 when a drawable has no size, and createBitmap rejects sizes
		// below 1, hence the floor of 1.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// 绘制后还原边界，不影响正在显示这个 Drawable 的控件
		Rect old = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		drawable.setBounds(old);
		return bitmap;
	}

	/** 缩放到指定宽高 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// Non-positive sizes return null instead of reaching createScaledBitmap, which would
		// reject them.
		if (bitmap == null || width <= 0 || height <= 0) {
			return null;
		}
		// filter true smooths the scaled result.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 生成圆角图片 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps bitmap pixels only
		// where the mask is opaque, so the corners outside it stay transparent. Example: a 100x100
		// bitmap with roundPx 10 gets corners of radius 10.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
