/*
 * Builds a full-width popup shown at the bottom of the screen with male, female and cancel
 * buttons. The constructor inflates the layout and looks up the buttons; the caller then passes
 * one listener for all three through setOnClickListener and must tell them apart itself.
 */
package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zb.gaokao.R;

public class RegSexPopupWindow extends PopupWindow{
	
	
private Button male;
private Button fmale;
private Button cancel;	
  
 private Activity activity=null;
  private View view=null;
  public RegSexPopupWindow(Activity act,View pView){
	   super(act);
	   this.activity=act;
	   this.view=pView;
	   init();
   }	
  
  
  private void init(){
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View vPopupWindow =  inflater.inflate(R.layout.regpopsex, null,
				false);
		
		
		this .setContentView(vPopupWindow);
		this .setWidth(LayoutParams.FILL_PARENT);
		this .setHeight(LayoutParams.WRAP_CONTENT);
		this .setFocusable(true);
		this .setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.menu_PopupAnimation);
		 male=(Button) vPopupWindow.findViewById(R.id.reg_sex_male);
		 fmale=(Button) vPopupWindow.findViewById(R.id.reg_sex_fmale);
		 cancel=(Button) vPopupWindow.findViewById(R.id.reg_sex_cancle);
	}
  
  
	/**
	 * The same listener goes to all three buttons; nothing here dismisses the popup on a click.
	 */
	public void setOnClickListener(View.OnClickListener onClickListener){

		male.setOnClickListener(onClickListener);
		fmale.setOnClickListener(onClickListener);
		cancel.setOnClickListener(onClickListener);
	}
  
  
	public  void showPopWindow() {
		this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * isShowing is checked first, so calls after the popup has closed do nothing.
	 */
	public void dismissPopWindow() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}
	
  
  

}
