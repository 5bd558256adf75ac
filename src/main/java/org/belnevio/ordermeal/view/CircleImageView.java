/*
 * Draws its image as a circle. Each frame turns the drawable into a bitmap, scales it to cover the
 * square that fits the padded area, paints it through a clamped BitmapShader as a filled circle,
 * and then strokes an optional border ring around it. Border width and colour come from styled
 * attributes, defaulting to no border and black.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zb.gaokao.R;
import com.zb.gaokao.util.ImageUtil;

/**
 * 圆形 ImageView：图片居中裁剪成圆形，外加可选的描边。
 * 属性 border_width、border_color（R.styleable.CircleImageView）。
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();
	private int borderWidth;
	private int borderColor = Color.BLACK;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Width defaults to 0, which turns the border off entirely.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();
		// STROKE makes the border a ring rather than a filled disc.
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn, not even the border, when there is no bitmap or the padded area is
		// empty.
		if (bitmap == null || w <= 0 || h <= 0) {
			return;
		}
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		// Half the shorter side; e.g. 200x120 after padding gives 60.
		float outer = Math.min(w, h) / 2f;

		// 居中裁剪：按较大的缩放比铺满圆所在的正方形
		float scale = Math.max(2 * outer / bitmap.getWidth(), 2 * outer / bitmap.getHeight());
		// e.g. a 300x200 bitmap in a 120 square: scales 0.4 and 0.6, the larger one makes it
		// 180x120, so the height fits and the width is cropped.
		shaderMatrix.setScale(scale, scale);
		// Centres the scaled bitmap on the circle; e.g. width 180 with cx 100 puts its left edge
		// at 10.
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		// The picture's radius leaves room for the whole border, so it ends where the ring begins.
		canvas.drawCircle(cx, cy, outer - borderWidth, bitmapPaint);

		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			// A stroke is centred on its path, so this radius keeps the ring inside outer; e.g.
			// outer 60, width 4 covers 56 to 60.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}
}
