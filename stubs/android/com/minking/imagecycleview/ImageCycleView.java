package com.minking.imagecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the imagecycleview library: a small image carousel. It holds one ImageView per
 * ADInfo (loaded through listener.displayImage), shows one at a time, moves to the next every
 * few seconds, and reports a tap through listener.onImageClick. pushImageCycle() stops the cycle.
 */
public class ImageCycleView extends FrameLayout {

	/** 轮播间隔（毫秒） */
	private static final long CYCLE_DELAY = 3000;

	private final List<ImageView> images = new ArrayList<ImageView>();
	private int current;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (images.size() > 1) {
				show((current + 1) % images.size());
				postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public ImageCycleView(Context context) {
		super(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResources(ArrayList<ADInfo> infos, final ImageCycleViewListener listener) {
		pushImageCycle();
		removeAllViews();
		images.clear();
		for (int i = 0; i < infos.size(); i++) {
			final ADInfo info = infos.get(i);
			final int position = i;
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(info, position, v);
				}
			});
			addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			images.add(image);
			listener.displayImage(info.getUrl(), image);
		}
		show(0);
		postDelayed(next, CYCLE_DELAY);
	}

	/** 停止轮播 */
	public void pushImageCycle() {
		removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		pushImageCycle();
		super.onDetachedFromWindow();
	}

	private void show(int index) {
		current = index;
		for (int i = 0; i < images.size(); i++) {
			images.get(i).setVisibility(i == index ? VISIBLE : GONE);
		}
	}

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}
}
