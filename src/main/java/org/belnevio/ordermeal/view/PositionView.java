/*
 * Draws a centred horizontal row of page-indicator dots, one ImageView per page. setPosition
 * rebuilds the row only when the page count changes. It then resets every dot to bitmap_3 and
 * gives the selected one bitmap_2. Dot spacing comes from a screen density saved in the
 * phone_display preferences.
 */
package org.belnevio.ordermeal.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zb.gaokao.R;

public class PositionView extends LinearLayout {

	private final Context mContext;
	private ImageView[] childView;
	private int count = 0;
	private LinearLayout.LayoutParams params;

	public PositionView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		SharedPreferences sp = mContext.getSharedPreferences("phone_display",
				Context.MODE_PRIVATE);
		// Falls back to 1.5 when no density is saved; 3 times 1.5 gives a 4 px left margin after
		// truncation.
		float density = sp.getFloat("screen_density", 1.5f);
		int magin_left = (int) (3.0f * density);
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.leftMargin = magin_left;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		// Starting at zero makes the first positive count always build the dots.
		count = 0;
	}

	public void setPosition(int count, int position) {
		// A count of zero or less returns early, leaving the current dots and selection unchanged.
		if (count > 0) {
			if (this.count != count) {
				this.count = count;
				setContentView(count);
			}
		} else {
			return;
		}
		for (ImageView imageView : childView) {
			imageView.setImageResource(R.drawable.bitmap_3);
		}
		// position must lie in 0 to count-1, or the array index throws.
		childView[position].setImageResource(R.drawable.bitmap_2);
	}

	private void setContentView(int count) {
		this.count = count;
		childView = null;
		// The old dots are removed, so a rebuild shows only the new set.
		removeAllViews();
		childView = new ImageView[count];
		addChildView();
	}

	private void addChildView() {
		for (int i = 0; i < count; i++) {
			childView[i] = new ImageView(mContext);
			childView[i].setImageResource(R.drawable.bitmap_3);
			// Every dot shares the one params object, so all get the same margin and gravity.
			addView(childView[i], params);
		}
	}

}
