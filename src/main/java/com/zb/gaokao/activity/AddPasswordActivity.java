/*
 * Screen where a user sets a password for a phone-number account: it shows the username, requests
 * a verification code, runs a countdown on the send button, then submits the code and password.
 * onGetAuthCodeClick asks for a code, and inviteCallback stores the returned code, disables the
 * button and starts a background thread. That thread lowers the shared countDownSeconds and posts
 * each value to handler, which updates the button on the UI thread. onRegisterClick compares the
 * typed code with the stored one before sending the request. addPassCallback saves the credentials
 * and closes the screen.
 */
package com.zb.gaokao.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.FindPasswordBaseReqBean;
import com.zb.gaokao.model.FindPasswordReqBean;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.util.Util;

public class AddPasswordActivity extends BaseActivity {

	private TextView tvUsername;
	private EditText etPassword, etPassConfirm, etInvitation;
	private Button btnSendVerify;
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewItem(R.layout.j_activity_add_password);
		getUserInformation();
		// initView must come before setData, because setData writes into tvUsername, which stays
		// null until it is looked up.
		initView();
		setData();
	}

	private void initView() {
		setTitleName("添加密码");
		tvUsername = (TextView) findViewById(R.id.tv_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		etPassConfirm = (EditText) findViewById(R.id.et_passconfirm);
		etInvitation = (EditText) findViewById(R.id.et_invitation);
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
	}

	private void setData() {
		tvUsername.setText(username);
	}

	public void onRegisterClick(View v) {
		password = etPassword.getText().toString().trim() + "";
		String passConfirm = etPassConfirm.getText().toString().trim() + "";
		String yanzhengCode = etInvitation.getText().toString().trim() + "";
		// The checks run in order; the first failure shows a message and returns without sending
		// anything. An empty stored code always fails, so a code must have been received first.
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请核对手机号码");
			return;
		} else if (TextUtils.isEmpty(retYanZhengCode) || !yanzhengCode.equals(retYanZhengCode)) {
			T.showShort(context, "验证码不正确");
			return;
		} else if (TextUtils.isEmpty(password)) {
			T.showShort(context, "请输入密码");
			return;
		} else if (!password.equals(passConfirm)) {
			T.showShort(context, "两次输入密码不一致");
			return;
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("guser/forgotPassword");
			FindPasswordReqBean request = new FindPasswordReqBean();
			FindPasswordBaseReqBean reqBean = new FindPasswordBaseReqBean();
			reqBean.setUser_id(user_id);
			reqBean.setUsername(username);
			reqBean.setAuthCode(yanzhengCode);
			reqBean.setPassword(password);
			request.setBody(reqBean);
			rb.setBsrqBean(request);

			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, addPassCallback, true, ResponseBean.class);
		}

	}

	ICallBack addPassCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {

			// Zeroing the counter makes the countdown thread post 0 once more, then drop to -1 and
			// exit.
			countDownSeconds = 0;
			SharedPreferences mSharePre = getSharedPreferences(
					"user_share_preferences", MODE_PRIVATE);
			// commit writes the preferences before finish closes the screen.
			mSharePre.edit().putString("username", username).putString("password", password).putInt("login_type", 1).commit();
			finish();
		}
	};

	public void onGetAuthCodeClick(View v) {
		// Resetting the counter makes a repeated request count down from 60 again.
		countDownSeconds = 60;
		getInviteOrYanZhengCode(context, username, inviteCallback, "2");
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// arg1 carries the remaining seconds; at 0 the button shows its resend text and
			// accepts clicks again.
			if (msg.what == COUNT_DOWN_COUNT) {
				btnSendVerify.setText(msg.arg1 + " 秒");
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}
		}
	};

	private final static int COUNT_DOWN_COUNT = 1212;
	public static final int COUNT_DOWN_SECONDS = 60;
	/**
	 * Shared between the counting thread and both callbacks.
	 */
	private int countDownSeconds = COUNT_DOWN_SECONDS;
	/**
	 * Empty until a code arrives, which makes onRegisterClick reject every attempt before then.
	 */
	private String retYanZhengCode = "";
	ICallBack inviteCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			// A null body leaves the button clickable and starts no countdown.
			if (resBean.getBody() != null) {
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();
				new Thread() {
					public void run() {
						// Starting from 60, the loop posts 60, 59, … 0 about a second apart, then
						// ends once the counter reaches -1.
						while (countDownSeconds >= 0) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = Message.obtain();
							msg.what = COUNT_DOWN_COUNT;
							msg.arg1 = countDownSeconds;
							handler.sendMessage(msg);
							countDownSeconds--;
						}
					};
				}.start();

			}

		}
	};

}
