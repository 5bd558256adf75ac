/*
 * Shows a text field for a rating and a submit button that any edit enables. Submitting only shows
 * a "submitted" toast and finishes; the entered text is never read or sent.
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

import com.zb.gaokao.R;

/**
 * 给个软件评分吧
 *
 */
public class PersonalSettingsSoftwareScoreActivity extends Activity{
	
	private EditText txt_softscore;
	private Button btn_submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_settings_soft_score);

		txt_softscore = (EditText)findViewById(R.id.txt_softscore);
		btn_submit = (Button)findViewById(R.id.btn_submit);
		
		txt_softscore.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Enabled on every edit, including one that empties the field.
				btn_submit.setEnabled(true);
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
	
	/**
	 * 提交评分
	 * @param v
	 */
	public void onSubmit(View v){
		// Only the btn_submit view triggers the toast and finish, and the content of txt_softscore
		// is not used.
		if(v.getId() == R.id.btn_submit){
			Toast.makeText(this, "已经提交", Toast.LENGTH_SHORT).show();				
			this.finish();
		}
	}
}
