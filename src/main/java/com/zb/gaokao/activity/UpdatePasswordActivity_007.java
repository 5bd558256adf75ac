/*
 * Lets a logged-in user change their password. The form is prefilled with the stored username.
 * onRegisterClick checks the inputs in a fixed order and, when all pass, sends a guser/editMyInfo
 * request through AsyncTaskUtil. Its callback closes this screen and opens the login activity, so
 * the user signs in again with the new password.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.EditMyInfoBaseReqBean;
import com.zb.gaokao.model.EditMyInfoReqBean;
import com.zb.gaokao.util.Util;

public class UpdatePasswordActivity_007 extends BaseActivity {

	private EditText etUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_update_password);
		// initTitleView reads the inherited username, so getUserInformation is called first.
		getUserInformation();
		initTitleView();
	}

	private void initTitleView() {
		setTitleName("修改密码");
		etUsername = (EditText) findViewById(R.id.et_username);
		etUsername.setText(username);

		btnRightGone();
	}

	public void onRegisterClick(View v) {
		// 用户名
		final String updateUsername = etUsername.getText().toString().trim() + "";
		EditText etLoginPassword = (EditText) findViewById(R.id.et_login_password);
		final String password = etLoginPassword.getText().toString().trim() + ""; // 密码
		EditText etNewPassword = (EditText) findViewById(R.id.et_new_password);
		final String newPassword = etNewPassword.getText().toString().trim() + ""; // 新密码
		EditText etPassonfirm = (EditText) findViewById(R.id.et_new_passonfirm);
		final String newPassConfirm = etPassonfirm.getText().toString().trim() + ""; // 确认新密码

		// The checks stop at the first failure and show one toast. The entered number must pass
		// Util.isMobileNumber and equal the logged-in username. Both passwords need at least 6
		// characters, with no upper limit checked, and the confirmation must match the new
		// password exactly after trimming.
		if (!Util.isMobileNumber(updateUsername)) {
			T.showShort(context, "请输入正确的手机号");
			return;
		} else if (!updateUsername.equals(username)) {
			T.showShort(context, "请输入已登录的手机号");
			return;
		} else if (password.length() < 6) {
			T.showShort(context, "请输入6-8位密码");
			return;
		} else if (newPassword.length() < 6) {
			T.showShort(context, "请输入6-8位新密码");
			return;
		} else if (!newPassword.equals(newPassConfirm)) {
			T.showShort(context, "两次输入新密码必须一致");
			return;
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("guser/editMyInfo");
			EditMyInfoReqBean request = new EditMyInfoReqBean();

			EditMyInfoBaseReqBean reqBean = new EditMyInfoBaseReqBean();
			// The inherited user_id is sent along with the username, the current password and the
			// new password.
			reqBean.setUser_id(user_id);
			reqBean.setUsername(updateUsername);
			reqBean.setPassword(password);
			reqBean.setNewPassword(newPassword);

			request.setBody(reqBean);
			rb.setBsrqBean(request);

			// The reply is parsed as a plain ResponseBean, since updateCallback does not read any
			// field from it.
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, updateCallback, true, ResponseBean.class);
		}
	}

	ICallBack updateCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			// Any delivered response closes this screen and opens login; the response object
			// itself is never examined.
			UpdatePasswordActivity_007.this.finish();
			AsyncTaskUtil.getInstance().startActivity(context, LoginActivity_001.class, null, null);
		}
	};
}
