/*
 * Drives a login through the bound service. onCreate starts the service once; onResume binds it
 * and registers this activity for status reports; onPause drops both. login checks the fields,
 * sets mLoggingIn and disables the button, then asks the service to log in.
 * connectionStatusChanged ignores any report unless that flag is set, and also ignores CONNECTING.
 * For any other state it re-enables the button, then either saves the credentials and moves on, or
 * shows an auth or network error chosen by the reason.
 */
package com.selrelio.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.oblaria.activity.FriendListActivity;
import com.selrelio.service.IConnectionStatusCallback;
import com.selrelio.service.XXService;
import com.selrelio.util.L;
import com.selrelio.util.PreferenceUtils;
import com.selrelio.util.T;
import com.zb.gaokao.R;

/**
 * 答题匹配部分的入口:账号和密码交给 XXService 登录 XMPP 服务器,成功后存入 "account"/"password"
 * (答题部分的请求都读它们)并打开 FriendListActivity;密码错误时提示。
 */
public class LoginActivity extends BaseActivity implements IConnectionStatusCallback {

	private EditText mAccount;
	private EditText mPassword;
	private Button mLogin;
	/**
	 * Non-null only between onServiceConnected and onPause or onServiceDisconnected; while it is
	 * null, login refuses with a wait message.
	 */
	private XXService mXxService;
	/** 点了登录、还没有结果 */
	private boolean mLoggingIn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xx_login);
		mAccount = (EditText) findViewById(R.id.xx_account);
		mPassword = (EditText) findViewById(R.id.xx_password);
		mLogin = (Button) findViewById(R.id.xx_login);
		// Pre-fills the account saved by the last successful login; the password field starts
		// empty.
		mAccount.setText(PreferenceUtils.getPrefString(this, "account", ""));
		mLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		// 先启动,界面关闭后服务和连接仍在
		startService(new Intent(this, XXService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindService(new Intent(this, XXService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 离开时不再等结果;再点登录时,已连上的同一账号立即成功
		mLoggingIn = false;
		mLogin.setEnabled(true);
		// Unregistering before unbinding keeps status reports from reaching a paused activity.
		if (mXxService != null) {
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
		// unbindService throws IllegalArgumentException when the bind never completed; that case
		// is only logged.
		try {
			unbindService(mServiceConnection);
		} catch (IllegalArgumentException e) {
			L.e(LoginActivity.class, "Service wasn't bound!");
		}
	}

	private void login() {
		String account = mAccount.getText().toString().trim();
		String password = mPassword.getText().toString();
		// The account is trimmed but the password is not, so a password made only of spaces passes
		// this check.
		if (account.length() == 0 || password.length() == 0) {
			T.showShort(this, "请输入账号和密码");
			return;
		}
		if (mXxService == null) {
			T.showShort(this, "正在连接服务,请稍候");
			return;
		}
		mLoggingIn = true;
		// Blocks a second tap while a login is pending; the button comes back in
		// connectionStatusChanged or onPause.
		mLogin.setEnabled(false);
		mXxService.Login(account, password);
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		// Reports that arrive with no pending login are dropped, and CONNECTING is an intermediate
		// state that keeps waiting.
		if (!mLoggingIn || connectedState == XXService.CONNECTING) {
			return;
		}
		mLoggingIn = false;
		mLogin.setEnabled(true);
		if (connectedState == XXService.CONNECTED) {
			// Reads the fields again, so any edit made while the login ran is what gets saved.
			PreferenceUtils.setPrefString(this, "account", mAccount.getText().toString().trim());
			PreferenceUtils.setPrefString(this, "password", mPassword.getText().toString());
			startActivity(new Intent(this, FriendListActivity.class));
			finish();
		} else if (XXService.REASON_AUTH.equals(reason)) {
			T.showShort(this, "账号或密码错误");
		} else {
			T.showShort(this, "连接服务器失败,请检查网络设置!");
		}
	}

	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// This cast holds only because the service returns an XXBinder from its bind.
			mXxService = ((XXService.XXBinder) service).getService();
			mXxService.registerConnectionStatusCallback(LoginActivity.this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mXxService = null;
		}
	};
}
