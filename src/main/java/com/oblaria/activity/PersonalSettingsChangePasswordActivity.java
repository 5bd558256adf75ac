/*
 * Lets a user change their password. onCreate reads the user bean passed in the launching intent
 * and binds the three input fields. onSubmit checks the entries against that bean, then sends a
 * "/user/update" request that sets the password property. On success the callback shows a toast
 * and opens the settings screen with the response object. The forgot-password row instead opens
 * the reset screen and closes this one.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoUpdateReqBean;
import com.zb.gaokao.R;

public class PersonalSettingsChangePasswordActivity  extends Activity{
	 
	private EditText mTxtOldpwd;
	private EditText mTxtNewpwd;
	private EditText mTxtNewpwdCopy;
	 
	private UserInfoBean uib;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_change_password);	
		
		// The launching intent must carry a UserInfoBean under the "uib" key; onSubmit later reads
		// its id and stored password.
		uib = (UserInfoBean) getIntent().getExtras().getSerializable("uib") ;
		//隐藏按钮
		this.findViewById(R.id.more).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.ivTitleName)).setText(R.string.ps_system_settings_ch_change_password);
		((TextView)findViewById(R.id.title_name_en)).setText(R.string.ps_system_settings_en_change_password);
		
		mTxtOldpwd = (EditText) findViewById(R.id.txt_oldpwd);
		mTxtNewpwd = (EditText) findViewById(R.id.txt_newpwd);
		mTxtNewpwdCopy = (EditText) findViewById(R.id.txt_newpwd_copy);
		
		//忘记密码
		RelativeLayout forgetpwd_layout = (RelativeLayout)findViewById(R.id.forgetpwd_layout);
		forgetpwd_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(PersonalSettingsChangePasswordActivity.this, ResetPasswordActivity.class));
				// Finishing here means this screen is not left on the back stack behind the reset
				// screen.
				PersonalSettingsChangePasswordActivity.this.finish();
			}
		});
	}
	
	/**
	 * 点击回退键
	 * @param v
	 */
	public void onBack(View v){
		// Only the back button's id triggers back navigation; clicks from any other view are
		// ignored.
		if(v.getId() == R.id.btn_back){
			super.onBackPressed();
		}
	}
	
	
	public void onSubmit(View v){
		if(v.getId() == R.id.btn_change_password_submit){
			String oldpwd = mTxtOldpwd.getText().toString();
			String newpwd = mTxtNewpwd.getText().toString();
			String newpwdcopy = mTxtNewpwdCopy.getText().toString();
			// Checks run in order and stop at the first failure, so a 5-character new password
			// reports the length message even if the old password is also wrong.
			if(newpwd.length()< 6  || newpwdcopy.length() < 6){
				Toast.makeText(this, "密码至少6位", Toast.LENGTH_SHORT).show();
				return ;
			}
			
			// The old password is compared locally with the value held in the passed bean, not
			// checked by the server.
			if(!oldpwd.equals(uib.getPassword())){
				Toast.makeText(this, "旧密码输入错误", Toast.LENGTH_SHORT).show();				
				return ;
			}
			
			if(newpwd.equals(oldpwd)){
				Toast.makeText(this, "新密码,旧密码不能相同", Toast.LENGTH_SHORT).show();				
				return ;
			}
			
			if(!newpwd.equals(newpwdcopy)){
				Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();				
				return ;
			}
			
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/update");
			UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
			uiurb.setId(uib.getId());
			// The request updates one named property, "password", for the user identified by the
			// bean's id.
			uiurb.setPropertyname("password");
			uiurb.setValue(newpwd);
			
			rb.setBsrqBean(uiurb);
			
		
			AsyncTaskUtil.getInstance().executeInterface(this, null, rb, null, new ICallBack() {
				@Override
				public void updateUI(Object resbean) {
					Toast.makeText(PersonalSettingsChangePasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
					AsyncTaskUtil.getInstance().startActivity(PersonalSettingsChangePasswordActivity.this, PersonalSettingsActivity.class, resbean, null);
				}
			}, true, UserInfoBean.class);
		}
	}
}
