/*
 * Collects free-text feedback and posts it to the server. Any edit in the EditText enables the
 * submit button. onSubmitFeedback builds a CmfeedbackEntity with the stored "account" preference
 * as the username and the typed text as the content, then sends it to /feedback/save through
 * AsyncTaskUtil. The ICallBack shows a toast and finishes the activity when the call answers.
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
import com.bean.ResponseBean;
import com.oblaria.bean.CmfeedbackEntity;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

public class PersonalSettingsFeedbackActivity extends Activity{
	
	private EditText txt_feedback;
	private Button btn_feedback_submit;
	
	ICallBack callback = new ICallBack  (){

		@Override
		public void updateUI(Object resbean) {
			Toast.makeText(PersonalSettingsFeedbackActivity.this, "已经提交", Toast.LENGTH_SHORT).show();				
			PersonalSettingsFeedbackActivity.this.finish();
		}
	}; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_feedback);

		txt_feedback = (EditText)findViewById(R.id.txt_feedback);
		btn_feedback_submit = (Button)findViewById(R.id.btn_feedback_submit);
		
		txt_feedback.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Fires on every edit, deletions included, so the button stays enabled even after
				// the text is cleared back to empty.
				btn_feedback_submit.setEnabled(true);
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
	
	public void onBack(View v){
		// Reacts only to the btn_back view; any other view passed in is ignored.
		if(v.getId() == R.id.btn_back){
			super.onBackPressed();
		}
	}

	/**
	 * 提交反馈意见
	 * @param v
	 */
	public void onSubmitFeedback(View v){
		if(v.getId() == R.id.btn_feedback_submit){
			
			RequestBean rb = new RequestBean();

			rb.setMethodname("/feedback/save");
		
			CmfeedbackEntity cfe = new CmfeedbackEntity();
		
			// Uses an empty username when no "account" preference has been stored.
			cfe.setUsername(PreferenceUtils.getPrefString(this, "account", ""));
			// Looks up the same txt_feedback view again by id instead of using the field; both
			// refer to one EditText.
			String content = ((EditText)findViewById(R.id.txt_feedback)).getText().toString();
			cfe.setContent(content);
			rb.setBsrqBean(cfe);
	
			AsyncTaskUtil.getInstance()
			.executeInterface(this, PersonalSettingsFeedbackActivity.class, rb, null,callback, true, ResponseBean.class);
		}
	}
}
