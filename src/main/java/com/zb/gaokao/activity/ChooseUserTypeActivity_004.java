/*
 * Lets the user say whether they are a student ("0") or a parent ("1"). Either choice posts
 * guser/editMyInfo with user_id and that code, and when the callback fires the code is written to
 * the "user_share_preferences" store under "type" and the screen closes.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.zb.gaokao.R;
import com.zb.gaokao.model.EditMyInfoBaseReqBean;
import com.zb.gaokao.model.EditMyInfoReqBean;

/**
 * 选择用户类型
 */
public class ChooseUserTypeActivity_004 extends BaseActivity {
	/**
	 * Holds the code sent in the last request so the callback, which runs later, saves the same
	 * value the server received.
	 */
	private String userType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_choose_ure_type);
		initView();
	}

	private void initView() {
		setTitleName("选择用户类型");
		btnRightGone();
	}

	public void onKaoShengClick(View v) {
		saveAndSkip("0");
	}

	public void onJiaZhangClick(View v) {
		saveAndSkip("1");
	}

	private void saveAndSkip(String userType) {
		this.userType = userType;
		RequestBean bean = new RequestBean();
		bean.setMethodname("guser/editMyInfo");
		EditMyInfoReqBean request = new EditMyInfoReqBean();
		EditMyInfoBaseReqBean reqBean = new EditMyInfoBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setType(userType);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
				callback, true, ResponseBean.class);
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			SharedPreferences myShared = getSharedPreferences(
					"user_share_preferences", Context.MODE_PRIVATE);
			// The preference is written only inside the callback, and commit() finishes writing
			// before finish() closes the screen.
			myShared.edit().putString("type", userType).commit();
			finish();
		}
	};

}
