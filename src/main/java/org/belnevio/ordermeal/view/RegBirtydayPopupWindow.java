/*
 * Shows a popup date picker with plus and minus buttons for year, month and day, backed by a
 * Calendar in the inner GetDate class. init inflates a container, adds the picker layout to it,
 * configures the popup, wires one shared listener to all six buttons and seeds the date. Every
 * click steps the calendar, then setDate reads it back, fills the three text views and passes the
 * strings to the DateChanged callback, so setCallback must be called before any button can be
 * pressed.
 */
package org.belnevio.ordermeal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zb.gaokao.R;

import java.util.Calendar;
import java.util.Date;

import org.belnevio.ordermeal.utils.MyLog;

public class RegBirtydayPopupWindow extends PopupWindow {
	
	
	  private Activity activity=null;
	  private View view=null;
	  
	  private  DateChanged mCallback=null;
	  private int[] sDate=null;
	  
	  
	  private View cDp;
	  private Button btn_Year_plus;
	  private Button btn_Month_plus;
	  private Button btn_Day_plus;
	  private Button btn_Year_induce;
	  private Button btn_Month_induce;
	  private Button btn_Day_induce;
	  private TextView tvYear;
	  private TextView tvMonth;
	  private TextView tvDay;	  
	  
	  private Context mContext;	
	  private GetDate  mDate;
	  
	  public RegBirtydayPopupWindow(Activity act,View pView,int[] date){
		   super(act);
		   this.activity=act;
		   this.view=pView;
		   this.sDate=date;
		   init();
	   }	
	
	
	private void init(){
		MyLog.log("hzjtest");
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		LinearLayout vPopupWindow =(LinearLayout)inflater.inflate(R.layout.regdatepicker, null,
				false);
		cDp =inflater.inflate(R.layout.datepicker_popup, null);
		vPopupWindow.addView(cDp);
		this .setContentView(vPopupWindow);
		this .setWidth(LayoutParams.WRAP_CONTENT);
		this .setHeight(LayoutParams.WRAP_CONTENT);
		this .setFocusable(true);
		this .setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.menu_PopupAnimation);
		initViews();
		
		mDate=new GetDate();
		
		if(sDate==null){
			// Without a starting date a fixed default is used; a supplied array needs at least
			// three entries, read as year, 1-based month and day.
			mDate.SetDate(1985, 6, 15);
		}else{
			mDate.SetDate(sDate[0], sDate[1], sDate[2]);
		}
		
	}
	

	/*
	 * 初始化浮动窗口布局
	 */
	public void initViews() {

		tvYear = (TextView) cDp.findViewById(R.id.datepick_year_text);
		tvMonth = (TextView) cDp.findViewById(R.id.datepick_month_text);
		tvDay = (TextView) cDp.findViewById(R.id.datepick_day_text);

		btn_Year_plus = (Button) cDp.findViewById(R.id.datepick_year_plus);
		btn_Month_plus = (Button) cDp.findViewById(R.id.datepick_month_plus);
		btn_Day_plus = (Button) cDp.findViewById(R.id.datepick_day_plus);

		btn_Year_induce = (Button) cDp.findViewById(R.id.datepick_year_induce);
		btn_Month_induce = (Button) cDp.findViewById(R.id.datepick_month_induce);
		btn_Day_induce = (Button) cDp.findViewById(R.id.datepick_day_induce);
		ClickLinstener clickListener = new ClickLinstener();
		btn_Year_plus.setOnClickListener(clickListener);
		btn_Month_plus.setOnClickListener(clickListener);
		btn_Day_plus.setOnClickListener(clickListener);

		btn_Year_induce.setOnClickListener(clickListener);
		btn_Month_induce.setOnClickListener(clickListener);
		btn_Day_induce.setOnClickListener(clickListener);

	}
	

	/*
	 * 设置显示日期
	 */
	public void setDate(Date dt) {

		// Values come back as unpadded strings with a 1-based month, so June gives "6", and the
		// callback receives the same three strings.
		String[] nowDate = mDate.getDate();
		String year=nowDate[0];
		String month=nowDate[1];
		String day=nowDate[2];
		tvYear.setText(year);
		tvMonth.setText(month);
		tvDay.setText(day);
		mCallback.callback(year,month,day);
	}

	/*
	 * 显示popwindow窗体
	 */
	public void showPopWindow() {
		this.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);

	}
	/*
	 * 关闭popwindow窗体
	 */

	public void dismissPopWindow() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}

	public class GetDate {

		private Calendar now = Calendar.getInstance();
		private String[] rDate = new String[3];
		private Calendar cal = Calendar.getInstance();

		/*
		 * 设置显示日期
		 */
		public void SetDate(int year, int month, int day) {
			// A month above 12 is reduced by one, so 13 becomes 12, before the shift to Calendar's
			// 0-based month.
			if (month > 12) {
				month -= 1;
			}
			// Only year, month and day change; the time of day from getInstance stays, and the
			// lenient Calendar rolls an out-of-range day over, so day 31 of month 6 becomes the
			// 1st of July.
			cal.set(year, month - 1, day);
		}

		public String[] getDate() {

			rDate[0] = String.valueOf(cal.get(Calendar.YEAR));
			rDate[1] = String.valueOf(cal.get(Calendar.MONTH) + 1);
			rDate[2] = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

			return rDate;
		}

		/**
		 * Each upward step is undone if it lands after the instant GetDate was created, capping
		 * the date near the present; downward steps have no lower limit.
		 */
		public void dayPlus() {
			cal.add(Calendar.DATE, 1);
			if (cal.after(now)) {
				cal.add(Calendar.DATE, -1);
			}
		}

		public void dayInduce() {
			cal.add(Calendar.DATE, -1);
		}

		public void monthPlus() {
			// Adding a month clamps the day to the new month's length, so day 31 stepped into a
			// 30-day month becomes 30.
			cal.add(Calendar.MONTH, 1);
			if (cal.after(now)) {
				cal.add(Calendar.MONTH, -1);
			}
		}

		public void monthInduce() {
			cal.add(Calendar.MONTH, -1);
		}

		public void yearPlus() {
			cal.add(Calendar.YEAR, 1);
			if (cal.after(now)) {
				cal.add(Calendar.YEAR, -1);
			}
		}

		public void yearInduce() {
			cal.add(Calendar.YEAR, -1);
		}

	}

	/*
	 * 加减事件监听器
	 */
	public class ClickLinstener implements View.OnClickListener {

		public void onClick(View v) {
			// Unmatched ids reach default, yet setDate still runs afterwards, so every click
			// refreshes the display and notifies the callback.
			switch (v.getId()) {
			case R.id.datepick_year_plus:
				mDate.yearPlus();
				break;
			case R.id.datepick_year_induce:
				mDate.yearInduce();
				break;

			case R.id.datepick_month_plus:
				mDate.monthPlus();
				break;
			case R.id.datepick_month_induce:
				mDate.monthInduce();
				break;

			case R.id.datepick_day_plus:
				mDate.dayPlus();
				break;
			case R.id.datepick_day_induce:
				mDate.dayInduce();
				break;


			default:
				break;
			}

			setDate(null);
		}
	}

	public void setCallback(DateChanged callback) {
		MyLog.log("jason","setcallback");
		 mCallback = callback;
		 // Pushes the current date to the new callback and the text views at once, filling the
		 // picker before it is shown.
		 setDate(null);
	}

	public interface DateChanged {
		public void callback(String year,String month,String day);
	}
	



}
