/*
 * Lets the user edit their real name. onCreate reads a UserInfoBean from the "uib" intent extra,
 * fills the edit box with its name and watches edits to warn about empty or too-long input.
 * onSubmit sends a "/user/update" request for property "realName" and stores the new name in
 * preferences, and the callback finishes the screen.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.UserInfoBean;
import com.bean.UserInfoUpdateReqBean;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;

/**
 * 修改真实姓名
 */
public class PersonalSettingsModifyNameActivity extends Activity{
	
	private Button btn_modify_name_submit;
	private UserInfoBean uib;
	/**
	 * The name when the screen opened; onSubmit sends nothing if the edit still equals it.
	 */
	String name;
	EditText txtName;
	/**
	 * Passed to executeInterface in onSubmit; when called it toasts and closes this activity.
	 */
	ICallBack callback = new ICallBack  (){

		@Override
		public void updateUI(Object resbean) {
			Toast.makeText(PersonalSettingsModifyNameActivity.this, "已经提交", Toast.LENGTH_SHORT).show();				
			PersonalSettingsModifyNameActivity.this.finish();
		}
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_modify_name);
		// The starting intent must carry a serialized UserInfoBean under "uib".
		uib = (UserInfoBean) getIntent().getExtras().getSerializable("uib") ;
		name = uib.getRealName();
		
		txtName = (EditText)findViewById(R.id.txt_name_new);
		btn_modify_name_submit = (Button) findViewById(R.id.btn_modify_name_submit);
		
		txtName.setText(name);
		txtName.setSelection(txtName.getText().length());
		
		txtName.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Length of the whole text after the edit: clearing it gives 0 and a dialog, and
				// an 11th character gives the length dialog, but the text is kept.
				int s  = arg0.length();
				if(s<=0){
					showError("请输入用户名");
				}else if(s>10){
					showError("长度不能超过10位");
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
				// Any edit enables submit whatever its length, so onSubmit checks again.
				btn_modify_name_submit.setEnabled(true);
			}


			});
	}
	private void showError(String error){
		DialogUtil.getInstance().showDialog(this, 0, error, "确认", null, null);
	}
	/**
	 * 点击回退键
	 * @param v
	 */
	public void onBack(View v){
		if(v.getId() == R.id.btn_back){
			super.onBackPressed();
		}
	}

	public void onSubmit(View v){
		if(v.getId() == R.id.btn_modify_name_submit){
			String snewName = txtName.getText().toString();
			// Empty or unchanged names return with no message; only a name over 10 characters gets
			// a dialog.
			if(snewName.equals("") || snewName.equals(name)) return;
			if(snewName.length() > 10){
				showError("长度不能超过10位");
				return;
			}
			Toast.makeText(this, "已经提交", Toast.LENGTH_SHORT).show();				

			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/update");
			UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
			uiurb.setId(uib.getId());
			uiurb.setPropertyname("realName");
			uiurb.setValue(snewName);
		
			rb.setBsrqBean(uiurb);
			AsyncTaskUtil.getInstance().executeInterface(this,PersonalSettingsModifyNameActivity.class, rb, null, callback, true, UserInfoBean.class);
			// Written right after executeInterface is called rather than in the callback.
			PreferenceUtils.setPrefBoolean(this, "flag_userinfo_update", true);
			PreferenceUtils.setPrefString(this, "realname", snewName);
		}
	}
}
