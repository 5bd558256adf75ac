/*
 * Runs a phone-number login by SMS code: tapping send checks the number, asks
 * getInviteOrYanZhengCode for a code, and on a response with a body stores the returned code and
 * starts a one-second countdown thread that posts to the handler. Tapping login checks the number
 * and the entered code against that stored code, then posts a login/index request. The login
 * callback writes the returned user fields into mSharePre and closes the activity. The countdown
 * counter and the stored code are fields shared by these paths, so login can only pass after a
 * code response has arrived.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.model.LoginBaseReqBean;
import com.zb.gaokao.model.LoginReqBean;
import com.zb.gaokao.model.LoginResBean;
import com.zb.gaokao.util.Util;

/**
 * 验证码登录
 * 
 */
public class VerifyLoginActivity extends BaseActivity {

	/**
	 * Message what value that marks countdown ticks, so handleMessage ignores any other message.
	 */
	private static final int COUNT_DOWN_COUNT = 1212;
	private EditText etUsername,etInvitation;
	private Button btnSendVerify;
	private String reg_username, reg_invitation;
	private String retYanZhengCode;
	
	/**
	 * Runs on the thread that created the activity, so button text changes from the countdown
	 * thread happen here. Each tick shows the remaining seconds; on the tick with arg1 0 the text
	 * becomes 重新发送 and the button is clickable again.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == COUNT_DOWN_COUNT) {
				L.e("........msg.arg1+\" 秒\"........."+ msg.arg1 + " 秒");
				btnSendVerify.setText(msg.arg1 + " 秒");
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}			
		}
	};

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			LoginResBean bean = (LoginResBean) resbean;
			// Every field but provinceName goes through convertNullToEmpty, so a missing value is
			// saved as an empty string; provinceName is stored as returned. commit writes before
			// finish closes the screen.
			mSharePre
					.edit()
					.putString("user_id",
							Util.convertNullToEmpty(bean.getUser_id()))
					.putString("username",
							Util.convertNullToEmpty(bean.getUsername()))
					.putString("type", Util.convertNullToEmpty(bean.getType()))
					.putString("sex", Util.convertNullToEmpty(bean.getSex()))
					.putString("name", Util.convertNullToEmpty(bean.getName()))
					.putString("icon", Util.convertNullToEmpty(bean.getIcon()))
					.putString("email",
							Util.convertNullToEmpty(bean.getEmail()))
					.putString("qq", Util.convertNullToEmpty(bean.getQq()))
					.putString("create_time",
							Util.convertNullToEmpty(bean.getCreate_time()))
					.putString(
							"identity_card",
							Util.convertNullToEmpty(bean.getIdentity_card()))
					.putString(
							"gx_areadata_id",
							Util.convertNullToEmpty(bean.getGx_areadata_id()))
					.putString("kemu_type",
							Util.convertNullToEmpty(bean.getKemu_type()))
					.putString("score", Util.convertNullToEmpty(bean.getScore()))
					.putString("provinceName",bean.getProvinceName())
					.commit();
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_verify_login);
		getUserInformation();
		initView();
	}

	private void initView() {
		setTitleName("验证码登录");
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
		etUsername = (EditText) findViewById(R.id.et_login_account);
		etInvitation = (EditText) findViewById(R.id.et_invitation);
	}

	public void onVerifyLoginClick(View v) {
		reg_username = etUsername.getText().toString().trim() + "";
		reg_invitation = etInvitation.getText().toString().trim() + "";

		if ("".equals(reg_username)) {
			T.showShort(context, "请输入手机号");
		} else if (!Util.checkMobile(reg_username)) {
			T.showShort(context, "请核对手机号");
		} else if ("".equals(reg_invitation)) {
			T.showShort(context, "请输入验证码");
		} else if (!(reg_invitation.equals(retYanZhengCode))){
			T.showShort(context, "验证码不正确");
		} else {
			// 验证码登录 loginType 2
			RequestBean rb = new RequestBean();
			rb.setMethodname("login/index");
			LoginReqBean request = new LoginReqBean();
			LoginBaseReqBean baseReq = new LoginBaseReqBean();
			baseReq.setUsername(reg_username);
			baseReq.setAuthCode(reg_invitation);
			baseReq.setLoginType("2");
			request.setBody(baseReq);
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, LoginResBean.class);
		}
	}
	
	/** 发送验证码*/
	public void onGetVerifyClick(View v) {
		String username = etUsername.getText().toString().trim() + "";
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请输入正确的手机号");
		} else {
			// Reset before the request so that a resend after an earlier countdown starts again
			// from 60.
			countDownSeconds = COUNT_DOWN_SECONDS;
			getInviteOrYanZhengCode(context, username, inviteCallback, "0");
		}
	}
	
	ICallBack inviteCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			InvitationResBean resBean = (InvitationResBean) resbean;
			if (resBean.getBody() != null) {
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();
				// The thread sleeps first, so the first tick arrives after one second showing 60;
				// it then sends 60, 59, ... 0, which is 61 ticks, and stops once the counter drops
				// to -1.
				new Thread() {
					public void run() {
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
	
	/**
	 * Written by onGetVerifyClick on the UI thread and decremented by the countdown thread.
	 */
	private int countDownSeconds = COUNT_DOWN_SECONDS;
	public static final int COUNT_DOWN_SECONDS = 60;
}
