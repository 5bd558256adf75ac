/*
 * Registers a new user from a phone number, a password, a six-character SMS verification code and
 * an optional 11-character invitation code. onGetVerifyClick checks the phone number, resets
 * countDownSeconds and asks the server for a code; inviteCallback stores the returned code,
 * disables the send button and starts a background thread that posts one message per second to
 * handler, which relabels the button. onRegisterClick validates every field against that stored
 * code and posts a "guser/register" request. On success regCallback zeroes the countdown, saves
 * the returned user fields to shared preferences, opens EditMyScoreActivity_041 and finishes.
 * countDownSeconds is shared between the UI thread and the countdown thread.
 */
package com.zb.gaokao.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.model.RegisterBaseReqBean;
import com.zb.gaokao.model.RegisterBaseResBean;
import com.zb.gaokao.model.RegisterReqBean;
import com.zb.gaokao.model.RegisterResBean;
import com.zb.gaokao.util.Util;

public class RegisterActivity_002 extends BaseActivity {
	private EditText etInvitationYao = null;
	private EditText etUsername = null;
	private EditText etPassword = null;
	private EditText etInvitationYan = null;
	private boolean hasYaoQing = false;
	private Button btnSendVerify;
	private CheckBox checkBox1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_register);
		getUserInformation();
		initTitleView();
		initView();
	}

	private void initTitleView() {
		setTitleName("注册");
		btnRightGone();
	}

	private void initView() {
		etInvitationYao = (EditText) findViewById(R.id.et_invitation_yao);
		etInvitationYan = (EditText) findViewById(R.id.et_invitation);
		etUsername = (EditText) findViewById(R.id.et_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
		// This reflects only the text present when the view is built; onRegisterClick recomputes
		// hasYaoQing before using it.
		if ("".equals(etInvitationYao.getText().toString().trim())) {
			hasYaoQing = false;
		} else {
			hasYaoQing = true;
		}

		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if (isChecked) {
					etPassword
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					etPassword
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}

			}
		});

	}

	private String userName;

	private String passWord;
	/**
	 * Message "what" code that handler uses to recognise countdown ticks.
	 */
	private static final int COUNT_DOWN_COUNT = 1212;
	public static final int COUNT_DOWN_SECONDS = 60;

	/**
	 * 点击注册按钮事件
	 * 
	 * @param v
	 */
	public void onRegisterClick(View v) {
		String yaoQingCode = (etInvitationYao.getText().toString().trim()) + "";
		String yanZhengCode = (etInvitationYan.getText().toString().trim())
				+ "";
		userName = (etUsername.getText().toString().trim()) + "";
		passWord = (etPassword.getText().toString().trim()) + "";
		// The invitation code is optional, but when one is entered it must be exactly 11
		// characters.
		hasYaoQing = !"".equals(yaoQingCode);
		if (hasYaoQing) {
			if (yaoQingCode.length() != 11) {
				T.showShort(context, "请输入11位邀请码");
				return;
			}

		}

		// The checks run in order and the first failure shows a toast and returns. For example, a
		// valid phone number with a 5-character password stops at the password check, and the code
		// fields are never examined.
		if (!Util.isMobileNumber(userName)) {
			T.showShort(context, "请输入正确的手机号");
			return;
		} else if (passWord.length() < 6) {
			T.showShort(context, "请输入6-8位密码");
			return;
		} else if (yanZhengCode.length() != 6) {
			T.showShort(context, "请输入6位验证码");
			return;
		} else if (!yanZhengCode.equals(retYanZhengCode)) {
			T.showShort(context, "验证码不正确");
			return;
		}
		RequestBean rb = new RequestBean();
		rb.setMethodname("guser/register");
		RegisterReqBean request = new RegisterReqBean();
		RegisterBaseReqBean baseReq = new RegisterBaseReqBean();
		// The invitation field is left unset on the request when no code was typed.
		if (hasYaoQing) {
			baseReq.setInvitation(yaoQingCode);
		}
		baseReq.setUsername(userName);
		baseReq.setPassword(passWord);
		baseReq.setVerification(yanZhengCode);
		request.setMd5("aaaa");
		request.setBody(baseReq);
		rb.setBsrqBean(request);
		// The response is parsed as RegisterResBean and handed to regCallback.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				regCallback, true, RegisterResBean.class);

	}
	
	ICallBack regCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			RegisterResBean resBean = (RegisterResBean) resbean;
			RegisterBaseResBean bean = resBean.getBody();
			// A null body does nothing, so the user stays on this screen.
			if (bean != null) {
				// Zeroing the counter makes a running countdown thread post one final 0 tick and
				// then leave its loop.
				countDownSeconds=0;
				L.e("/.............bean.getId()..............."+bean.getId());
				// Mode 0 is Context.MODE_PRIVATE. commit writes synchronously before the next
				// screen is started.
				SharedPreferences mSharePre= getSharedPreferences(
						"user_share_preferences", 0);
				mSharePre
						.edit()
						.putString("user_id",bean.getId())
						.putString("username", bean.getUsername())
						.putString("create_time", bean.getCreate_time())
						.putString("vip", bean.getVip()).commit();
				AsyncTaskUtil.getInstance().startActivity(context, EditMyScoreActivity_041.class, null, null);
				
				finish();
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COUNT_DOWN_COUNT) {
				btnSendVerify.setText(msg.arg1 + " 秒");
				// At 0 the seconds label is replaced and the button accepts taps again, so a new
				// code can be requested.
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}
		}
	};

	public void onGetVerifyClick(View v) {
		String username = (etUsername.getText().toString().trim()) + "";
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请输入正确的手机号");
		} else {
			// Resetting before the request makes the next countdown start from 60 seconds.
			countDownSeconds = COUNT_DOWN_SECONDS;
			getInviteOrYanZhengCode(context, username, inviteCallback, "2");
		}
	}

	/**
	 * This counter is written by the UI thread (onGetVerifyClick, regCallback) and decremented by
	 * the countdown thread.
	 */
	private int countDownSeconds = COUNT_DOWN_SECONDS;

	private String retYanZhengCode = "";
	// 验证码
	ICallBack inviteCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			if (resBean.getBody() != null) {
				// The button stays disabled until handler receives the 0 tick.
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();
				new Thread(new Runnable() {

					@SuppressWarnings("static-access")
					public void run() {
						// Each pass sleeps one second, posts the current value and then decrements
						// it. Starting from 60, the messages carry 60, 59 … 0, which is 61 ticks.
						// An interrupt is only printed and the loop carries on.
						while (countDownSeconds >= 0) {
							try {
								Thread.currentThread().sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = Message.obtain();
							msg.what = COUNT_DOWN_COUNT;
							msg.arg1 = countDownSeconds;
							handler.sendMessage(msg);
							countDownSeconds--;
						}

					}
				}).start();

			}
		}
	};

}
