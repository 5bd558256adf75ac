/*
 * Runs a form where the user enters a phone number, a password typed twice and a six-digit
 * verification code, then submits them to the server. Tapping the verify button asks for a code
 * (type "2"). When it arrives, inviteCallback keeps it and starts a background thread that lowers
 * countDownSeconds once per second and posts each value to handler, which updates the button text
 * on the main thread. Tapping submit checks the fields and compares the code with the kept one
 * before sending a "guser/forgotPassword" request. On success, appendCallback stores the username
 * and finishes the screen.
 */
package com.zb.gaokao.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class AppendInfoActivity extends BaseActivity{

	public static final int COUNT_DOWN_SECONDS = 60;

	private EditText etUsername = null;
	private EditText etPassword = null;
	private EditText etPassConfirm = null;
	private EditText etInvitationYan = null;
	private Button btnSendVerify;
	private String userName;
	private String passWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_append_info);
		
		// Loads the user data first, because user_id is read later when the submit request is
		// built.
		getUserInformation();
		initTitleView();
		initView();
	}
	
	private void initTitleView(){
		setTitleName("完善信息");
		btnRightGone();
	}
	
	private void initView(){
		etInvitationYan = (EditText) findViewById(R.id.et_invitation);
		etUsername =  (EditText) findViewById(R.id.et_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		etPassConfirm = (EditText) findViewById(R.id.et_password_confirm);
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
	}
	
	// 完成登陆
	public void onRegisterClick(View v) {
		String yanZhengCode = new StringBuilder().append(
				etInvitationYan.getText().toString().trim()).toString();
		userName = new StringBuilder().append(
				etUsername.getText().toString().trim()).toString();
		passWord = new StringBuilder().append(
				etPassword.getText().toString().trim()).toString();
		String passConfirm = new StringBuilder().append(
				etPassConfirm.getText().toString().trim()).toString();
		
		// The checks run in this order, and the first one that fails shows a toast and sends
		// nothing. Only a minimum password length of six is checked here.
		if (!Util.isMobileNumber(userName)) {
			T.showShort(context, "请输入正确的手机号");
		} else if (passWord.length() < 6) {
			T.showShort(context, "请输入6-8位密码");
		} else if (!passWord.equals(passConfirm)) {
			T.showShort(context, "两次输入密码必须一致");
		} else if(yanZhengCode.length() != 6) {
			T.showShort(context, "请输入6位验证码");
		} else if(!yanZhengCode.equals(retYanZhengCode)) {
			T.showShort(context, "验证码不正确");
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("guser/forgotPassword");
			FindPasswordReqBean request = new FindPasswordReqBean();
			FindPasswordBaseReqBean reqBean = new FindPasswordBaseReqBean();
			reqBean.setUser_id(user_id);
			reqBean.setUsername(userName);
			reqBean.setAuthCode(yanZhengCode);
			reqBean.setPassword(passWord);
			request.setBody(reqBean);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb,
					null, appendCallback, true, ResponseBean.class);
		}
	}

	ICallBack appendCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Setting the counter to 0 makes a running countdown thread post one last 0, then drop
			// to -1 and exit.
			countDownSeconds = 0;
			
			// login_type is stored as 1 along with the username in the private preferences file.
			SharedPreferences mSharePre = getSharedPreferences("user_share_preferences", MODE_PRIVATE);
			mSharePre.edit().putString("username", userName).putInt("login_type", 1)
					.commit();
			
			finish();
		}
		
	};
	
	public void onGetVerifyClick(View v){
		String username = new StringBuilder().append(
				etUsername.getText().toString().trim()).toString();
		if(!Util.isMobileNumber(username)){
			T.showShort(context, "请输入正确的手机号");
		}else {
			// Resets the counter before the request so that a new countdown starts at 60 seconds.
			countDownSeconds  = COUNT_DOWN_SECONDS;
			getInviteOrYanZhengCode(context, username, inviteCallback, "2");
		}
	}

	private int countDownSeconds = COUNT_DOWN_SECONDS;// 60秒倒计时
	private static final int COUNT_DOWN_COUNT = 1212;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// arg1 carries the seconds left. At 0 the label is replaced by the resend text and the
			// button can be tapped again.
			if (msg.what == COUNT_DOWN_COUNT) {
				L.e("........msg.arg1+\" 秒\"........." + msg.arg1 + " 秒");
				btnSendVerify.setText(new StringBuilder().append(msg.arg1).append(" 秒").toString());
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}
		}
	};

	private String retYanZhengCode = "";// 返回的验证码
	ICallBack inviteCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			if (resBean.getBody() != null) {
				// The button stays disabled until the handler receives 0.
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();

				new Thread() {
					public void run() {
						// Starting from 60, this posts 60, 59, … 0 at one-second gaps, which is 61
						// messages, and the loop stops once the counter reaches -1.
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
