/*
 * Lets the user request a password reset by phone number, reusing the registration layout with the
 * first step hidden and the reset panel shown. The next button is enabled only while the number
 * field holds text. A tap sends the trimmed number to the forget-password method once it is at
 * least 11 characters long. resetPwdCallback then shows a dialog naming that number, and its
 * right-click handler closes the screen.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseRequestBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.oblaria.bean.UserReqBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;

public class ResetPasswordActivity extends BaseActivity {
	private TextView nextStep;
	private EditText userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.busregister);
		// The score display from the shared layout is hidden on this screen.
		findViewById(R.id.answerScore).setVisibility(View.INVISIBLE);
		setTitleName("重置密码", "Reset Password");
		RelativeLayout reg_setp_1 = (RelativeLayout) findViewById(R.id.reg_setp_1);
		RelativeLayout reg_reset_pwd = (RelativeLayout) findViewById(R.id.reg_reset_pwd);
		reg_setp_1.setVisibility(View.GONE);
		reg_reset_pwd.setVisibility(View.VISIBLE);
		nextStep = (TextView) findViewById(R.id.reg_reset_pwd_next);
		userName = (EditText) findViewById(R.id.userPhoneNum);
		userName.setHint("请输入手机号");
		userName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Counts the raw text, so a field holding only spaces still enables the button;
				// the trimmed check in the click handler then rejects it.
				int length = s.length();
				if (length <= 0) {
					nextStep.setEnabled(false);
				} else {
					nextStep.setEnabled(true);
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
		nextStep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = userName.getText().toString().trim();
				// Only the trimmed length is checked. For example, a 10-character entry shows the
				// 11-digit prompt dialog, while 11 or more characters of any kind are sent.
				if (username.length() < 11) {
					DialogUtil.getInstance().showDialog(
							ResetPasswordActivity.this, 0,
							"请输入注册时使用的11位有效手机号码", "确认", null, null);
				} else {
					RequestBean rb = new RequestBean();
					rb.setMethodname("/restlogin/ForgetPassword");
					UserReqBean ur = new UserReqBean();
					ur.setUsername(username);
					rb.setBsrqBean(ur);
					AsyncTaskUtil.getInstance().executeInterface(
							ResetPasswordActivity.this,
							ResetPasswordActivity.class, rb, null,
							resetPwdCallback, true,
							ResponseBean.class);
				}

			}
		});
	}

	/**
	 * Builds the success message from the field's text at reply time, not from the value that was
	 * sent. Of the dialog callbacks, only rightClick acts: it finishes the activity.
	 */
	protected ICallBack resetPwdCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {

			DialogUtil.getInstance().showDialog(ResetPasswordActivity.this, 0,
					"密码已经发送到你的手机:" + userName.getText().toString().trim() + "，请重新登录", "确认", null,
					new DialogCallBackReq() {

						@Override
						public void upDateUI(BaseRequestBean baseReq) {

						}
						
						@Override
						public void rightClick(String message) {
								ResetPasswordActivity.this.finish();
						}

						@Override
						public void leftClick(String message) {
						}

					});
		}
	};
}
