/*
 * Drives a two-step password reset screen by swapping between two layouts and tracking the visible
 * one in step. Typing into the phone field enables the first button. Pressing that button shows
 * the second layout and advances step. The back key returns to the first layout before it lets the
 * activity close.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class FindPasswdActivity extends BaseActivity {

	private TextView find_term;
	
	private EditText find_phoneNum;
	private Button find_btn_step1;
	private EditText find_verify;
	private Button find_btn_step2;
	
	private RelativeLayout find_setp_1;
	private RelativeLayout find_setp_2;
	
	private View.OnClickListener mOnclick;
	
	/**
	 * Number of the visible layout: 1 for phone entry and 2 for verification. onKeyDown reads it
	 * to decide whether back closes the screen.
	 */
	private int step=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.find_passwd_layout);
		OrderMealsApplication.getInstance().addActivity(this);	
		setTitle();
		init();
	}
	public void setTitle(){
		setTitleName("重置密码", "Reset Passwork");
	}
	public void init(){
		find_term = (TextView)findViewById(R.id.find_term);
		find_setp_1 = (RelativeLayout)findViewById(R.id.find_setp_1);
		find_setp_2 = (RelativeLayout)findViewById(R.id.find_setp_2);
		find_phoneNum = (EditText)findViewById(R.id.find_phoneNum);
		find_btn_step1 = (Button)findViewById(R.id.find_btn_step1);
		find_btn_step2 = (Button)findViewById(R.id.find_btn_step2);
		find_verify = (EditText)findViewById(R.id.find_verify);
		mOnclick = new onClick();
		setListener();
		data();
	}
	public void setListener(){
		find_btn_step1.setOnClickListener(mOnclick);
		find_btn_step2.setOnClickListener(mOnclick);
		// Any non-empty text enables the step-one button through setStep2. Clearing the field does
		// not disable it again.
		find_phoneNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if(s.length()>0){
					setStep2();
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	public void setStep2(){
		find_btn_step1.setEnabled(true);
		step=1;
	}
	public void data(){
		String sp="请您通过手机号码  <a href='#' style='color:#03a9f4' >1234****5678</a><br>编辑短信内容 <a href='#' style='color:#03a9f4' >MMCZ</a> 发送到<a href='#' style='color:#03a9f4'>111111</a>包含验证码的短信将会发送到您的手机";
		// Html.fromHtml turns the anchors into link spans, and the LinkMovementMethod set on the
		// next line is what makes those spans respond to taps.
		find_term.setText(Html.fromHtml(sp));
		find_term.setMovementMethod(LinkMovementMethod.getInstance());
	}
	public void backLayout(){
		// Only step 2 has an earlier layout. From 2 it shows layout 1 again and decrements step to
		// 1, and any other value does nothing.
		switch (step) {
		case 2:
			find_setp_2.setVisibility(View.GONE);
			find_setp_1.setVisibility(View.VISIBLE);
			step--;
			break;

		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyLog.log(""+step);
			// At step 1 the default back handling runs and the activity can close. At step 2 the
			// event is consumed by backLayout, so the user sees the first layout again instead.
			if(step<=1){
				return super.onKeyDown(keyCode, event);
			}
			backLayout();
			return false;
		}
		
		return false;
	}
	public class onClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Moving forward hides layout 1, shows layout 2 and raises step from 1 to 2, so the
			// next back press comes back here.
			case R.id.find_btn_step1:
				find_setp_1.setVisibility(View.GONE);
				find_setp_2.setVisibility(View.VISIBLE);
				step++;
				break;

			default:
				break;
			}
		}
		
	}

}
