/*
 * Edits the note field of the UserInfoBean passed in the "uib" extra and sends the change to
 * /user/update. onCreate fills the EditText with the note, showing null as empty. Any edit enables
 * the submit button. onSubmit skips the request when the text equals the stored note. Otherwise it
 * dispatches the request through AsyncTaskUtil and immediately records the new note and the
 * flag_userinfo_update flag in preferences, while the ICallBack only toasts and finishes.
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

/**
 * 修改个人签名
 */
public class PersonalSettingsModifySignatureActivity extends Activity{
	
	private EditText mTxtSignature;
	private Button btn_modify_signature_submit;
	
	private UserInfoBean uib;
	private String signature;
	
	private ICallBack callback = new ICallBack(){

		@Override
		public void updateUI(Object resbean) {
			Toast.makeText(PersonalSettingsModifySignatureActivity.this, "已经提交", Toast.LENGTH_SHORT).show();				
			PersonalSettingsModifySignatureActivity.this.finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_modify_signature);

		mTxtSignature = (EditText)findViewById(R.id.txt_new_signature);
		btn_modify_signature_submit = (Button) findViewById(R.id.btn_modify_signature_submit);
		uib = (UserInfoBean) getIntent().getExtras().getSerializable("uib") ;
		signature = uib.getNote();
		signature = (signature==null?"":signature);
		mTxtSignature.setText(signature);
		// Puts the cursor after the existing text so typing appends to it.
		mTxtSignature.setSelection(signature.length());
		
		mTxtSignature.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				btn_modify_signature_submit.setEnabled(true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}


			});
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
		if(v.getId() == R.id.btn_modify_signature_submit){
			String sNewSignature = mTxtSignature.getText().toString();
			// Compares against the raw note, so a null note never matches: with a null note and an
			// empty field, an empty note is still sent.
			if(sNewSignature.equals(uib.getNote()) ) return;
			
			
			RequestBean rb = new RequestBean();
			rb.setMethodname("/user/update");
			UserInfoUpdateReqBean uiurb = new UserInfoUpdateReqBean();
			uiurb.setId(uib.getId());
			uiurb.setPropertyname("note");
			uiurb.setValue(sNewSignature);
		
			rb.setBsrqBean(uiurb);
			
			AsyncTaskUtil.getInstance()
			.executeInterface(this, PersonalSettingsModifySignatureActivity.class, rb, null,callback, true, UserInfoBean.class);
			// These writes run right after the request is handed off and before any response, so
			// they do not depend on the callback running.
			PreferenceUtils.setPrefBoolean(this, "flag_userinfo_update", true);
			PreferenceUtils.setPrefString(this, "note", sNewSignature);
		}
	}
}
