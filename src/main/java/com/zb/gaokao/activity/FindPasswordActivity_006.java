/*
 * Lets a user reset a forgotten password with a phone number and a verification code.
 * onGetAuthCodeClick asks for a code, and inviteCallback stores the returned code in
 * retYanZhengCode. It then starts a worker thread that counts countDownSeconds down once per
 * second and posts each value to handler, which relabels btnSendVerify on the main thread.
 * onSendPasswordClick compares the typed code with the stored one before sending the new password
 * to "guser/forgotPassword". Because retYanZhengCode starts empty, a reset cannot pass validation
 * until a code request has succeeded.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.FindPasswordBaseReqBean;
import com.zb.gaokao.model.FindPasswordReqBean;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.util.Util;

/**
 * @类说明: 找回密码
 */
public class FindPasswordActivity_006 extends BaseActivity implements View.OnClickListener {
	private EditText etUsername;// 用户名
	private Button btnSendVerify;// 发送验证码
	private EditText etInvitation;// 验证码
	private EditText etPassword;// 新密码
	private EditText etPassConfirm;// 确认新密码
	private CheckBox checkBox1;
	private CheckBox checkBox2;
	private RelativeLayout imageView3;

	/**
	 * Created on the thread that builds the activity, so handleMessage runs there and may touch
	 * views; arg1 carries the seconds left, and only the final 0 restores the label and
	 * clickability.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COUNT_DOWN_COUNT) {
				L.e("........msg.arg1+\" 秒\"........." + msg.arg1 + " 秒");
				btnSendVerify.setText(msg.arg1 + " 秒");
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_find_password);
		initTitleView();
	}

	// 初始化标题栏和输入控件
	private void initTitleView() {
		setTitleName("找回密码");

		btnRightGone();
		etUsername = (EditText) findViewById(R.id.et_username);
		etUsername.setText(username);
		// Reacts to edits, including the setText calls in this class, by adjusting the visibility
		// of the clear-text controls.
		etUsername.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etUsername.length() > 0) {
					imageView3.setVisibility(View.VISIBLE);
				} else {
					btnClose.setVisibility(View.GONE);
				}

			}
		});
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
		etInvitation = (EditText) findViewById(R.id.et_invitation);
		etPassword = (EditText) findViewById(R.id.et_password);
		etPassConfirm = (EditText) findViewById(R.id.et_passconfirm);

		// Clicking this control empties the username field, handled in onClick.
		imageView3 = (RelativeLayout) findViewById(R.id.imageView3);
		imageView3.setOnClickListener(this);
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		// Checked shows the new password as plain text; unchecked masks it again.
		checkBox1.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}

			}
		});
		// Same toggle as checkBox1, applied to the confirmation field.
		checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
		checkBox2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					etPassConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					etPassConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}

			}
		});
	}

	public void onSendPasswordClick(View v) {
		// Trimming means surrounding spaces never reach the phone check or the request.
		username = etUsername.getText().toString().trim() + "";
		String yanzhengCode = etInvitation.getText().toString().trim() + "";
		String password = etPassword.getText().toString().trim() + "";
		String passwordConfirm = etPassConfirm.getText().toString().trim() + "";
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请核对手机号码");
			return;
		} 
		// Checks run in order (phone, code, non-empty password, match), and the first failure
		// stops the submit; an empty retYanZhengCode always fails here, even if the typed code is
		// empty too.
		if(TextUtils.isEmpty(retYanZhengCode) || !yanzhengCode.equals(retYanZhengCode)){
			T.showShort(context, "验证码不正确");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			T.showShort(context, "请输入密码");
			return;
		}
		if (!password.equals(passwordConfirm)) {
			T.showShort(context, "两次输入密码不一致");
			return;
		}
		// Nests the data: RequestBean holds the method name and FindPasswordReqBean, whose body
		// carries username, code and new password.
		RequestBean rb = new RequestBean();
		rb.setMethodname("guser/forgotPassword");
		FindPasswordReqBean request = new FindPasswordReqBean();
		FindPasswordBaseReqBean reqBean = new FindPasswordBaseReqBean();
		reqBean.setUsername(username);
		reqBean.setAuthCode(yanzhengCode);
		reqBean.setPassword(password);

		request.setBody(reqBean);
		rb.setBsrqBean(request);
		// callback closes the activity once the response is delivered.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, ResponseBean.class);
	}

	public void onGetAuthCodeClick(View v) {
		// Reset before the request so each new countdown starts from the full 60 seconds.
		countDownSeconds =COUNT_DOWN_SECONDS;
		username = etUsername.getText().toString().trim() + "";
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请核对手机号码");
			return;
		}
		
		getInviteOrYanZhengCode(context, username, inviteCallback, "0");
	}

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Any delivered response ends the screen; resbean is not inspected.
			finish();
		}
	};
	/**
	 * Shared between the countdown thread, which decrements it, and onGetAuthCodeClick, which
	 * resets it.
	 */
	private int countDownSeconds =COUNT_DOWN_SECONDS;
	public static final int COUNT_DOWN_SECONDS = 60;
	/**
	 * Tag that marks countdown messages for handler.
	 */
	private static final int COUNT_DOWN_COUNT = 1212;
	/**
	 * Empty until a code request returns a body.
	 */
	private String retYanZhengCode = "";// 验证码

	ICallBack inviteCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			if (resBean.getBody() != null) {
				// Stays unclickable until handler receives the value 0.
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();
				new Thread() {
					public void run() {
						// Starting at 60, the loop sleeps 61 times and posts 60, 59, … 0, then
						// stops when the value reaches -1.
						while (countDownSeconds >= 0) {

							try {
								// An interrupt only prints the trace; the loop keeps counting.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView3:
			etUsername.setText("");
			etUsername.clearFocus();
			// Hides btnClose directly, in addition to whatever the text watcher does when the
			// field empties.
			btnClose.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}
}
