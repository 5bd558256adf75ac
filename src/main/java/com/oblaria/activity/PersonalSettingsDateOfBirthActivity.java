/*
 * Lets the user view and change their date of birth and sends the new value to the server.
 * onCreate reads a serialized UserInfoBean from the "uib" extra and turns its birthday, a
 * millisecond timestamp string, into a yyyy-MM-dd string. It shows that string with the
 * constellation Utils derives from it. Tapping the date opens a RegBirtydayPopupWindow whose
 * DateChanged callback rewrites both text views through setBirthdayNew, and that text change is
 * what enables the submit button. onSubmit posts the date text as the "birthday" property to
 * /user/update, and the ICallBack then sets a preference flag and closes the screen.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoUpdateReqBean;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.RegBirtydayPopupWindow;

public class PersonalSettingsDateOfBirthActivity extends Activity{
	private DatePicker mDatePicker;
	private Button btn_birthday_submit;
	
	private UserInfoBean uib;
	
	
	private String dateString;
	private String cons;
	private TextView mTxtBirthday;
	private TextView mTxtConstellation;
	/**
	 * Runs when the /user/update call answers: sets flag_userinfo_update in preferences, shows a
	 * "submitted" toast and finishes; the returned bean itself is not read.
	 */
	private ICallBack callback = new ICallBack(){

		@Override
		public void updateUI(Object resbean) {
			//1:更新本地数据
			PreferenceUtils.setPrefBoolean(PersonalSettingsDateOfBirthActivity.this, "flag_userinfo_update", true);
			Toast.makeText(PersonalSettingsDateOfBirthActivity.this, "已经提交", Toast.LENGTH_SHORT).show();				
			PersonalSettingsDateOfBirthActivity.this.finish();
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_birthday);
		mTxtBirthday = (TextView)findViewById(R.id.txt_birthday);
		mTxtConstellation = (TextView)findViewById(R.id.txt_constellation);
		btn_birthday_submit = (Button) findViewById(R.id.btn_birthday_submit);
		uib = (UserInfoBean) getIntent().getExtras().getSerializable("uib") ;
		// Long.parseLong requires getBirthday() to be a decimal millisecond count, otherwise
		// onCreate throws NumberFormatException; the date is formatted in the device's default
		// time zone.
		dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(uib.getBirthday())));
		mTxtBirthday.setText(dateString);
		cons = Utils.getConstellation(dateString);
		mTxtConstellation.setText(cons);
		
		mTxtBirthday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String birthday = mTxtBirthday.getText().toString();
				showDatePicker(birthday);
			}
		});
		
		
		// The watcher is attached after the initial setText above, so loading the stored date does
		// not count as a change; a date set through setBirthdayNew is what enables submit.
		mTxtBirthday.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			public void afterTextChanged(Editable arg0) {
				btn_birthday_submit.setEnabled(true);
			}
		});
	}
	
	public void onBack(View v){
			super.onBackPressed();
	}
	
	
	public void onSubmit(View v){
		if(v.getId() == R.id.btn_birthday_submit){
			String sNewBirthday = mTxtBirthday.getText().toString();
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/update");
			UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
			uiurb.setId(uib.getId());
			uiurb.setPropertyname("birthday");
			// The value sent is the displayed text in yyyy-MM-dd form, not a millisecond timestamp
			// like the one read from uib.
			uiurb.setValue(sNewBirthday);
			
			rb.setBsrqBean(uiurb);
			
		
			AsyncTaskUtil.getInstance()
			.executeInterface(this, PersonalSettingsDateOfBirthActivity.class, rb, null,callback, true, UserInfoBean.class);
		}
	}

	private RegBirtydayPopupWindow birtyPop = null;
	private void showDatePicker(String birthday) {
		// The popup is built once and seeded with the date shown at that moment; later taps reuse
		// it, so it is not re-seeded from the text.
		if(birtyPop==null){
			String[] ss = birthday.split("-");
			// Relies on the dash layout produced in onCreate or setBirthdayNew: for example
			// "1998-06-21" gives {1998, 6, 21}, while text with fewer than three parts would throw
			// ArrayIndexOutOfBoundsException.
			int[] sData = new int[]{Integer.parseInt(ss[0]),Integer.parseInt(ss[1]),Integer.parseInt(ss[2])};
			 birtyPop = new RegBirtydayPopupWindow(this,(this.findViewById(R.id.layout_datepicker)),sData);
			 birtyPop.setCallback(birthDayCallback);
		}
		birtyPop.setCallback(birthDayCallback);
		birtyPop.showPopWindow();
	}
	private RegBirtydayPopupWindow.DateChanged birthDayCallback = new RegBirtydayPopupWindow.DateChanged(){

		@Override
		public void callback(String year, String month, String day) {
			setBirthdayNew(year,month,day);
		}
	};
	
	public void setBirthdayNew(String year,String month,String day){
		// Each part goes through Utils.getZeroPrefixNumber with widths 4, 2 and 2 and is joined
		// with dashes, which keeps the text in the form showDatePicker splits; the constellation
		// is computed from the same built string.
		mTxtBirthday.setText(new StringBuilder().append(Utils.getZeroPrefixNumber(year, 4)).append("-").append(Utils.getZeroPrefixNumber(month, 2)).append("-")  
				.append(Utils.getZeroPrefixNumber(day, 2)).toString());  
		mTxtConstellation.setText(Utils.getConstellation((new StringBuilder().append(Utils.getZeroPrefixNumber(year, 4)).append("-").append(Utils.getZeroPrefixNumber(month, 2)).append("-")  
				.append(Utils.getZeroPrefixNumber(day, 2)).toString())));  
		
	}
}
