/*
 * All movement goes through one value, offset. applyOffset clamps it to the range 0 to the menu
 * width, moves the content by it and the menu by a scaled remainder, toggles the menu's visibility
 * and redraws; dispatchDraw then paints the fade and the shadow. showMenu and showContent record
 * the intended state and move there at once or with a 250 ms animator, and onLayout reapplies that
 * state whenever layout happens outside an animation. Touch handling decides on ACTION_DOWN
 * whether a gesture belongs here, intercepts once a mostly horizontal move passes the touch slop,
 * follows the finger, and snaps open or closed on release.
 */
package com.selrelio.ui.slidingmenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单:上层是内容(above),下层左边是菜单(behind)。
 * 打开菜单时内容右移,露出菜单,内容只在右边留下 behindOffset 宽的一条;
 * 点这一条或把它往左拖回去就回到内容。菜单关着时,从内容左边缘(TOUCHMODE_MARGIN)往右拖可拉出菜单。
 * 打开过程中菜单按 behindScrollScale 跟着移动,并按 fadeDegree 由暗变亮;内容左边画阴影。
 * 只有左边菜单一种模式(LEFT):setSecondaryMenu 设置的右边菜单只保存,不显示。
 */
public class SlidingMenu extends FrameLayout {

	/** 菜单在左边 */
	public static final int LEFT = 0;
	/** 只有从内容左边缘开始的拖动才能拉出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;

	/**
	 * Width of the left-edge grab strip in dp, turned into pixels in the constructor; e.g. density
	 * 2 gives 96 px.
	 */
	private static final int MARGIN_DP = 48;
	private static final int ANIM_MS = 250;

	/**
	 * behind is added first so above draws over it, and it is measured narrower than this view.
	 */
	private final FrameLayout behind;
	private final FrameLayout above;
	private View secondaryMenu;
	private Drawable shadow;
	private Drawable secondaryShadow;
	private int shadowWidth;
	private int behindOffset;
	/**
	 * Fraction of the still-hidden menu width the menu lags by: 0 keeps the menu fixed, and 1
	 * makes it slide in with the content.
	 */
	private float behindScrollScale = 0.33f;
	private boolean fadeEnabled = true;
	/**
	 * Maximum darkness of the fade over the menu, from 0 to 1, reached as the menu starts to open.
	 */
	private float fadeDegree = 0.33f;

	/** 内容当前右移的距离,0 为菜单关,getMenuWidth() 为菜单全开 */
	private int offset;
	/**
	 * The intended end state, not the current position; onLayout and ACTION_CANCEL return to it.
	 */
	private boolean menuShowing;
	private ValueAnimator animator;

	private final int touchSlop;
	private final int marginWidth;
	private final Paint fadePaint = new Paint();
	private float downX, downY;
	/**
	 * Offset at ACTION_DOWN; during a drag, offset is this plus the finger's travel.
	 */
	private int downOffset;
	private boolean dragging;
	/** 本次按下是否可以拖动或点击收起 */
	private boolean touchAccepted;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (MARGIN_DP * context.getResources().getDisplayMetrics().density);
		fadePaint.setColor(Color.BLACK);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Stays hidden until offset is positive, so a closed menu isn't drawn under the content.
		behind.setVisibility(INVISIBLE);
	}

	/** 上层内容 */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 下层左边菜单 */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 右边菜单:只有 LEFT 模式,保存但不显示 */
	public void setSecondaryMenu(int res) {
		secondaryMenu = LayoutInflater.from(getContext()).inflate(res, this, false);
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadow = getResources().getDrawable(resId);
	}

	public void setMode(int mode) {
		if (mode != LEFT) {
			throw new IllegalArgumentException("only SlidingMenu.LEFT is supported");
		}
	}

	public void setTouchModeAbove(int touchMode) {
		if (touchMode != TOUCHMODE_MARGIN) {
			throw new IllegalArgumentException("only SlidingMenu.TOUCHMODE_MARGIN is supported");
		}
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setShadowWidth(int pixels) {
		shadowWidth = pixels;
		invalidate();
	}

	/** 菜单打开时内容露出的宽度 */
	public void setBehindOffset(int pixels) {
		behindOffset = pixels;
		// A new behindOffset changes the menu's measured width and the open position, hence the
		// relayout.
		requestLayout();
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
		// Reapplied at once so the menu's translation matches the new scale without waiting for
		// movement.
		applyOffset(offset);
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
		invalidate();
	}

	public void setFadeDegree(float degree) {
		// The 0 to 1 range keeps the alpha computed in dispatchDraw within 0 to 255.
		if (degree < 0 || degree > 1) {
			throw new IllegalArgumentException("fade degree must be between 0 and 1");
		}
		fadeDegree = degree;
		invalidate();
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		// Before the first layout the width is 0, so this applies 0; onLayout later opens the menu
		// from menuShowing.
		moveTo(getMenuWidth(), animate);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		moveTo(0, animate);
	}

	private int getMenuWidth() {
		// e.g. width 1080 with behindOffset 200 gives 880; the result is never negative.
		return Math.max(0, getWidth() - behindOffset);
	}

	private void moveTo(int target, boolean animate) {
		// A running animation is cancelled first, so the latest request wins.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		// With no width there is nothing to animate, so the target is applied directly.
		if (!animate || getWidth() == 0) {
			applyOffset(target);
			return;
		}
		// Starts from the current offset, so an interrupted open or close continues from where it
		// is.
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(ANIM_MS);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				applyOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void applyOffset(int newOffset) {
		offset = Math.max(0, Math.min(newOffset, getMenuWidth()));
		// e.g. menu width 880, offset 440, scale 0.33: the menu is shifted by -(880-440)*0.33 ≈
		// -145 px, reaching 0 when fully open.
		above.setTranslationX(offset);
		// 菜单从左边 behindScrollScale 倍的距离处跟着滑入
		behind.setTranslationX(-(getMenuWidth() - offset) * behindScrollScale);
		behind.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes are taken from the specs whatever their mode, so the view fills the space its
		// parent offers.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// The menu is exactly as wide as the content's travel when fully open, so it ends where
		// the content's left edge stops.
		int menuWidth = Math.max(0, width - behindOffset);
		behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		behind.layout(0, 0, behind.getMeasuredWidth(), behind.getMeasuredHeight());
		above.layout(0, 0, above.getMeasuredWidth(), above.getMeasuredHeight());
		// A running animation keeps control; otherwise a size change would leave the content at a
		// stale offset.
		if (animator == null || !animator.isRunning()) {
			// 尺寸变了(或第一次布局)时按当前开关状态摆放
			applyOffset(menuShowing ? getMenuWidth() : 0);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// No part of the menu shows when closed, so neither fade nor shadow is drawn.
		if (offset <= 0) {
			return;
		}
		if (fadeEnabled && fadeDegree > 0) {
			// 菜单未全开时盖一层黑色,越关越暗
			float closed = 1f - offset / (float) Math.max(1, getMenuWidth());
			// e.g. menu width 880, offset 220, degree 0.33: closed is 0.75 and alpha is
			// (int)(0.33*0.75*255) = 63; fully open gives 0. Math.max(1, …) avoids dividing by
			// zero at width 0.
			fadePaint.setAlpha((int) (fadeDegree * closed * 255));
			// The dark rectangle covers only the exposed part of the menu, from 0 to offset.
			canvas.drawRect(0, 0, offset, getHeight(), fadePaint);
		}
		if (shadow != null && shadowWidth > 0) {
			// The shadow sits just left of the content's left edge and is shadowWidth px wide.
			shadow.setBounds(offset - shadowWidth, 0, offset, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downOffset = offset;
			dragging = false;
			if (offset > 0) {
				// 菜单开着:按在露出的内容上,由这里处理(拖回或点击收起)
				touchAccepted = downX >= offset;
				// Intercepting from the start means the content's children never see a tap on the
				// exposed strip.
				return touchAccepted;
			}
			// While closed, only a down within marginWidth of the left edge may become a drag; it
			// isn't intercepted yet, so a tap still reaches the content.
			touchAccepted = downX <= marginWidth;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (touchAccepted && startDragIfMoved(ev)) {
				return true;
			}
			break;
		}
		return false;
	}

	private boolean startDragIfMoved(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		// A drag starts when horizontal travel exceeds the slop and beats vertical travel; e.g.
		// with slop 16, dx 20 and dy 10 qualifies, but dx 20 and dy 25 does not.
		if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
			dragging = true;
			// Grabbing the menu mid-animation stops the animation so the finger takes over.
			if (animator != null) {
				animator.cancel();
				animator = null;
			}
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming DOWN here is what keeps the MOVE and UP of an accepted gesture coming to
			// this view.
			return touchAccepted;
		case MotionEvent.ACTION_MOVE:
			if (touchAccepted && startDragIfMoved(ev)) {
				// Follows the finger from where the gesture began; applyOffset clamps the result.
				applyOffset(downOffset + (int) (ev.getX() - downX));
			}
			return touchAccepted;
		case MotionEvent.ACTION_UP:
			if (!touchAccepted) {
				return false;
			}
			// For a released drag with menu width 880, an offset of 441 or more opens and 440 or
			// less closes.
			if (dragging) {
				// 拖过一半就打开,否则收起
				if (offset > getMenuWidth() / 2) {
					showMenu(true);
				} else {
					showContent(true);
				}
			} else if (downOffset > 0) {
				// A tap without a drag on the exposed strip closes an open menu; a tap in the
				// margin while closed changes nothing.
				showContent(true);
			}
			dragging = false;
			// Both flags are reset so the next gesture starts fresh.
			touchAccepted = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				// A cancelled drag returns to the last intended state rather than staying where
				// the finger left it.
				moveTo(menuShowing ? getMenuWidth() : 0, true);
			}
			dragging = false;
			touchAccepted = false;
			return true;
		}
		return false;
	}
}
