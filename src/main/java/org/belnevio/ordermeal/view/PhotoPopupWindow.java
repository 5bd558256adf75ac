/*
 * Shows a full-width bottom popup offering take photo, pick photo and cancel. Each button
 * dismisses the popup first, then hands the stored activity to AndroidUtils. Picking uses the crop
 * or no-crop variant, as chosen by the isScrop flag given at construction. showPopWindow anchors
 * the popup at the bottom of the window that holds the supplied view.
 */
package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.AndroidUtils;

public class PhotoPopupWindow extends PopupWindow{
	private Activity activity=null;
	private View view=null;
	private Window window;


	private boolean isScrop;//是否缩放
	
	public PhotoPopupWindow(Activity act,View pView,boolean isScrop) {
		super(act);
		this.activity=act;
		this.view=pView;
		this.isScrop=isScrop;
		init();
	}
	/**
	 * Same as the other constructor, but also keeps the given Window.
	 */
	public PhotoPopupWindow(Window window,Activity act,View pView,boolean isScrop) {
		super(act);
		this.activity=act;
		this.view=pView;
		this.isScrop=isScrop;
		this.window=window;
		init();
	}
	/**
	 * Inflates popup_select_photo and sets it as content, so that layout must contain takePhoto,
	 * selectPhoto and cancel as LinearLayouts or the listener setup fails.
	 */
	private void init()
	{
		// init the popupwindow
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopupWindow = layoutInflater.inflate(
				R.layout.popup_select_photo, null, false);
		this.setContentView(vPopupWindow);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// Together with focusable and outside-touchable, a background drawable lets a tap outside
		// or the back key close the popup.
		this.setBackgroundDrawable(new PaintDrawable());
		this.setAnimationStyle(R.style.menu_PopupAnimation);
		LinearLayout take =(LinearLayout)vPopupWindow.findViewById(R.id.takePhoto);
		LinearLayout select =(LinearLayout)vPopupWindow.findViewById(R.id.selectPhoto);
		LinearLayout cancel = (LinearLayout)vPopupWindow.findViewById(R.id.cancel);
		/**
		 * 拍照
		 */
		take.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Dismissed before the photo action is launched, so the menu is not left over the
				// next screen.
				dismissPopWindow();
				AndroidUtils.takePhoto(activity);
			}
		});
		/**
		 * 选择
		 */
		select.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dismissPopWindow();
				if(isScrop){AndroidUtils.pickPhotoWithScrop(activity);}else{AndroidUtils.pickPhotoNoScrop(activity);}
			}
		});
		
		/**
		 * 取消
		 */
		cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dismissPopWindow();
			}
		});
	}
	// Show menu
	public void showPopWindow()
	{
		// The anchor view must already be attached to a window, since its window token is used to
		// place the popup.
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}
	// dismiss menu
	public void dismissPopWindow()
	{
		// The isShowing check makes repeated calls, such as after a button click, do nothing.
		if (this.isShowing())
		{
			this.dismiss();
		} 
	}
}
