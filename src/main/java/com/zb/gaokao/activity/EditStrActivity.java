/*
 * Edits one text field of the user profile. The caller passes an EditStrTransBean with the current
 * text, the screen title and a type. Save posts guser/editMyInfo with only the field that type
 * picks, and the callback returns the text in the result extra "EditStrTransBeanStr" and closes.
 * onResume and onPause report to the Umeng MobclickAgent for timing stats.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;
import com.zb.gaokao.model.EditMyInfoBaseReqBean;
import com.zb.gaokao.model.EditMyInfoReqBean;
import com.zb.gaokao.model.EditStrTransBean;

public class EditStrActivity extends BaseActivity {
	/**
	 * The result is delivered with this code, not RESULT_OK, so callers must compare resultCode
	 * with this constant.
	 */
	public static final int RESULT_CODE = 29229;
	private EditText uername;
	private EditStrTransBean transBean;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.ss_activity_name);
		uername = (EditText) findViewById(R.id.et_user_name);
		ivBtnRight.setVisibility(View.GONE);
		btnRight.setText("保存");
		getIntentData();
		btnRightClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commitData();
				
			}
		});
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// commitData and saveInfo both use transBean, so the activity must be started with this
		// extra.
		if (intent != null && intent.hasExtra("EditStrTransBean")) {
			transBean = (EditStrTransBean) intent
					.getSerializableExtra("EditStrTransBean");
			uername.setText(transBean.getStr());
			setTitleName(transBean.getTitleName());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * Updates the passed-in bean's text, then returns the new text through setResult and closes.
	 */
	public void saveInfo(String sveStr) {
		Intent intent = new Intent();
		transBean.setStr(sveStr);
		intent.putExtra("EditStrTransBeanStr", sveStr);
		setResult(RESULT_CODE, intent);
		finish();
	}

	public void commitData() {
		String str1 = uername.getText().toString();
		// 组装请求体
		RequestBean rb = new RequestBean();
		//  修改基本信息
		rb.setMethodname("guser/editMyInfo");
		// 请求基类
		EditMyInfoReqBean request = new EditMyInfoReqBean();
		EditMyInfoBaseReqBean reqBean = new EditMyInfoBaseReqBean();
		reqBean.setUser_id(user_id);
		// The type string picks which field is sent.
		if(transBean.getType().equals("STR_TYPE_NAME"))
			reqBean.setName(str1);
		// 学校 
		if(transBean.getType().equals("STR_TYPE_SCHOOL"))
			reqBean.setMidSchoolName(str1);
		//邮箱
		if(transBean.getType().equals("STR_TYPE_Email"))
			reqBean.setEmail(str1);
		//qq
		if(transBean.getType().equals("STR_TYPE_QQ"))
			reqBean.setQq(str1);
		
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		// 执行网络访问
		
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, false, ResponseBean.class);
	}
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Reads the field again when the callback runs, so whatever it holds at that moment is
			// returned.
			saveInfo(uername.getText().toString());
		}
	};

}
