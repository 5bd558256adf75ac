/*
 * Login screen that restores saved credentials, sends a login request and opens the register and
 * forgotten-password screens. onCreate loads the "User_Informations" preferences and the remember
 * flag before initView, which uses both to prefill the fields. onClick handles every button: the
 * check image toggles and saves the remember flag, and login checks the input, builds a
 * LoginReqBean, then saves or clears the credentials. Finally it passes the request to
 * AsyncTaskUtil with MainTabActivity as the target class.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.login.LoginReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/****
 * User登陆登录界面
 * 
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {
	private EditText userName = null;// 用户名编辑框
	private EditText password = null;// 登录密码编辑框

	private Button login = null;// 登录按钮
	private Button register = null;// 注册按钮
	private final Button registerBusiness = null;// 商家注册
	private ImageView checkBoxPasswd;// 忘记账号和记住密码选择框
	/**
	 * Loaded from "remember_passwd_state" in onCreate and flipped by the check image; login reads
	 * it to decide whether the typed credentials are saved or removed.
	 */
	private boolean isRememberPwd;// 是否记住密码
	/**
	 * Holds the remember flag and the saved credentials, and also supplies the latitude, longitude
	 * and city values read at login.
	 */
	private SharedPreferences preferences;
	private String strUserName;
	private String strPassWord;
	private TextView txt_wangjimima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.login);
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("登录");
		OrderMealsApplication.getInstance().addActivity(this);
		// This must run before initView, which reads the saved credentials and the remember flag
		// from these preferences.
		preferences = getSharedPreferences("User_Informations",
				Context.MODE_PRIVATE);
		isRememberPwd = preferences.getBoolean("remember_passwd_state", false);
		initView(); // 初始化界面
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/*** 初始化界面 */
	private void initView() {
		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.password);

		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);

		register = (Button) findViewById(R.id.register);
		register.setOnClickListener(this);

		txt_wangjimima = (TextView) findViewById(R.id.txt_wangjimima);
		txt_wangjimima.setOnClickListener(this);
		strUserName = preferences.getString("saveuserName", "");
		strPassWord = preferences.getString("savepassWord", "");
		// The saved values are always read, defaulting to empty strings, but they are only shown
		// when the remember flag is set.
		if (isRememberPwd) { userName.setText(strUserName); password.setText(strPassWord); }
		checkBoxPasswd = (ImageView) findViewById(R.id.checkBoxPasswd);
		// The image's selected state serves as the checkbox mark and mirrors isRememberPwd.
		checkBoxPasswd.setSelected(isRememberPwd);
		checkBoxPasswd.setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.userName:
			userName.setSelection(userName.getText().length());
			break;
		case R.id.password:
			password.setSelection(password.getText().length());
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checkBoxPasswd:
			isRememberPwd = !isRememberPwd;
			checkBoxPasswd.setSelected(isRememberPwd);
			// The flag is saved at once, so the choice survives even if the user never logs in.
			preferences.edit().putBoolean("remember_passwd_state", isRememberPwd).commit();
			break;
		case R.id.register:
			// 点击注册按钮
			startActivity(new Intent(LoginActivity.this,
					LoginRegisterActivity.class));		
			break;
		case R.id.login:	
			String tempUserName = userName.getText().toString();
			String tempPassword = password.getText().toString();
			// Checks the trimmed text, so input of only spaces counts as empty, shows a toast and
			// sends nothing.
			if (tempUserName == null || tempPassword == null
					|| tempUserName.trim().equals("")
					|| tempPassword.trim().equals("")) {
				Toast.makeText(LoginActivity.this, "请输入用户名和密码", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (tempPassword.length() < 1) {
				Toast.makeText(LoginActivity.this, "请输入6-8位密码", Toast.LENGTH_SHORT)
						.show();
				break;
			} else {
				closeKeyboard();
				// The trimmed values are sent and saved, so "  abc " becomes "abc".
				String username = userName.getText().toString().trim();
				String passWord = password.getText().toString().trim();
				LoginReqBean bean = new LoginReqBean();
				bean.setBusinessCode("0");
				bean.setFlag("0");
				bean.setUserName(username);
				bean.setPassWord(passWord);

				// Any location key that is not stored yet is sent as an empty string.
				String latitude = preferences.getString("latitudes", "");
				String longitude = preferences.getString("longitudes", "");
				String cityString = preferences.getString("localCity", "");
				bean.setLatitude(latitude);
				bean.setLongitude(longitude);
				bean.setCityName(cityString);
				bean.setBusinessId(AndroidUtils.getBusinessId(this));
				String imei = AndroidUtils.getIMEI(this);
				String imsi = AndroidUtils.getIMSI(this);
				bean.setImei(imei);
				bean.setImsi(imsi);
				Bundle bundle = new Bundle();
				bundle.putString("USERNAME", username);
				bundle.putString("PASSWORD", passWord);

				bean.setBusinessId(AndroidUtils.getBusinessId(this));

				// Uses the same keys that initView reads, so with the flag off the removal leaves
				// the fields blank the next time the screen opens.
				if (isRememberPwd) {
					preferences
							.edit()
							.putString("saveuserName", username)
							.putString("savepassWord", passWord).commit();
				} else {
					preferences.edit().remove("saveuserName").remove("savepassWord").commit();
				}
				setResult(RESULT_CANCELED);// 通过setResult返回结果
				// Passes this activity, MainTabActivity as the target class, the request, the
				// bundle with the credentials and LoginResBean as the response type to the shared
				// AsyncTaskUtil instance.
				AsyncTaskUtil.getInstance().executeInterface(this, MainTabActivity.class, bean.toRequest(), bundle, null, true, LoginResBean.class);
				break;
			}

		case R.id.txt_wangjimima:
			// 忘记密码
			startActivity(new Intent(LoginActivity.this,
					FindOldPassActivity.class));
			break;
		}

	}

	/**
	 * 收起键盘
	 */
	private void closeKeyboard() {
		// 延时关闭
		Handler mHandler = new Handler();
		// Posts to the main thread after 10 ms, and the user name field's window token lets the
		// keyboard be hidden for the whole window.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userName.getWindowToken(), 0); // 隐藏键盘
			}
		}, 10);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The caller receives RESULT_CANCELED when the user leaves with back.
		setResult(RESULT_CANCELED);// 通过setResult返回结果
		finish();

	}

}
