/*
 * The activity signs a user in by one of three routes: phone number plus password, phone number
 * plus a code fetched from the server, or third-party authorization through ThirdLogin. Each route
 * builds a LoginReqBean for the "login/index" method and sends it through AsyncTaskUtil. The
 * shared callback writes the returned profile into "user_share_preferences" and then uses the
 * LoginTransInfo and bundle from the launching Intent to decide what happens next. It may just
 * finish, open a target activity, or hand the LoginTransInfo back. isNormalLogin picks which
 * inputs are shown and checked, and loginType records which route the pending request used.
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.umeng.socialize.sso.UMSsoHandler;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.InvitationResBean;
import com.zb.gaokao.model.LoginBaseReqBean;
import com.zb.gaokao.model.LoginReqBean;
import com.zb.gaokao.model.LoginResBean;
import com.zb.gaokao.model.LoginTransInfo;
import com.zb.gaokao.model.QQLoginInfo;
import com.zb.gaokao.model.WBLoginInfo;
import com.zb.gaokao.model.WXLoginInfo;
import com.zb.gaokao.util.ShareGolove;
import com.zb.gaokao.util.ThirdLogin;
import com.zb.gaokao.util.ThirdLoginCallback;
import com.zb.gaokao.util.Util;

public class LoginActivity_001 extends BaseActivity implements View.OnClickListener {
	public static final String START_ACTIVITY_WITH_LOGIN = "startActivityWithLogin";
	public static final int COUNT_DOWN_SECONDS = 60;
	/**
	 * Tag that the countdown thread puts in Message.what and that the handler filters on, so other
	 * messages are ignored.
	 */
	private static final int COUNT_DOWN_COUNT = 1212;
	
	public static final String LOGIN_TRANSFER_BUNDLE = "login_transfer_bundle";
	/**
	 * Result code passed to setResult when the LoginTransInfo is handed back to the calling
	 * activity.
	 */
	public static final int LoginResultCode = 1010;

	/**
	 * Assigned only in setData, so it stays null until onCreate reaches that step; the login
	 * callback and saveUserNameAndPassWord both write through it.
	 */
	private SharedPreferences mSharePre;
	private TextView btnChangeLogin;
	private CheckBox checkBox1;
	private LinearLayout layQQ;
	private LinearLayout layWX;
	private LinearLayout layWB;
	private Button btnLogin;
	/**
	 * True shows the password form and false shows the verification-code form;
	 * btn_change_login_type flips it and Login reads it to choose which checks and fields apply.
	 */
	private boolean isNormalLogin = true;

	private RelativeLayout laySercet;
	private RelativeLayout layVerify;
	private LinearLayout layThirdLogin;
	private EditText etInvitation;
	private Button btnSendVerify;
	private ImageView btnClose;

	private ImageView imageView2;
	private RelativeLayout imageView3;
	private View view;
	private EditText etUsername;
	private EditText etPassword;
	/**
	 * The countdown thread cannot touch views, so it posts here and the label is updated on the
	 * thread that owns this Handler; arg1 carries the seconds left.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == COUNT_DOWN_COUNT) {
				L.e("........msg.arg1+\" 秒\"........." + msg.arg1 + " 秒");
				btnSendVerify.setText(msg.arg1 + " 秒");
				// For a countdown from 60 the messages carry 60, 59, ... 0, and only the 0 message
				// restores the resend text and makes the button clickable again.
				if (msg.arg1 == 0) {
					btnSendVerify.setText("重新发送");
					btnSendVerify.setClickable(true);
				}
			}
		};
	};

	/**
	 * Receives the third-party authorization result; types 5, 4 and 3 each log their own bean and
	 * pass all three to thirdLogin, which picks the matching one by type.
	 */
	private ThirdLoginCallback loginCallback = new ThirdLoginCallback() {

		@Override
		public void updateLoginData(int loginType, WXLoginInfo wxBean,
				WBLoginInfo wbBean, QQLoginInfo qqBean) {
			L.e(".............loginType..............." + loginType);
			L.e(".............updateLoginData..............." + loginType);
			switch (loginType) {
			case 5:
				L.e(".............qqBean..............." + qqBean.getScreen_name());
				thirdLogin(qqBean, wxBean, wbBean, loginType);
				break;

			case 4:
				L.e(".............wxBean..............." + wxBean.getNickname());
				thirdLogin(qqBean, wxBean, wbBean, loginType);
				break;

			case 3:
				L.e(".............wbBean..............." + wbBean.getScreen_name());
				thirdLogin(qqBean, wxBean, wbBean, loginType);
				break;
			}
			// Runs after the switch for any loginType, including values none of the cases handle,
			// and before the server has answered the login request.
			SharedPreferences mSharePre = context.getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
			mSharePre.edit().putInt("login_type", loginType).putBoolean("IS_ONLINE", true).commit();
		}
	};
	private LoginTransInfo loginTransInfo;
	private Bundle bundle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		getUserInformation();
		setContentViewItem(R.layout.j_activity_login2);
		// Content root kept so the two form-switch methods can fade the whole screen in.
		view = getWindow().getDecorView().findViewById(android.R.id.content);
		// Must run before setData and any callback, since they branch on loginTransInfo and
		// bundle; initView must precede setData because setData fills the fields it finds.
		getIntentData();
		initView();
		setData();

	}
	
	/**
	 * Both extras are optional; a missing one leaves its field null, which the navigation code
	 * treats as "no target" or "no extras".
	 */
	private void getIntentData(){
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("LoginTransInfo")){
			loginTransInfo = (LoginTransInfo) intent.getSerializableExtra("LoginTransInfo");
		}
		if(intent != null && intent.hasExtra("bundle")){
			bundle = intent.getBundleExtra("bundle");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result to the SSO handler registered for this request code so the third-party
		// flow can finish and reach loginCallback.
		UMSsoHandler ssoHandler = ShareGolove.controller.getConfig().getSsoHandler(requestCode) ;
		if (ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// onBackMethod calls setResult before finish, and the result has to be set before the
		// activity finishes for the caller to receive it.
		onBackMethod();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Re-enables the login controls when the screen returns, for example after a third-party
		// screen closed without reaching the login callback.
		setLoginAble();
		super.onResume();
	}
	
	private void onBackMethod(){
		// With no target and loginTag "2" the screen just closes; otherwise the LoginTransInfo is
		// returned with LoginResultCode only when isToMine is set or getLoginAndExit is "1".
		if (loginTransInfo == null && loginTag.equals("2")) {
			finish();
		} else {
			boolean isMine = loginTransInfo == null ? false : loginTransInfo.isToMine();
			
			if (isMine || (loginTransInfo != null && "1".equals(loginTransInfo.getLoginAndExit()))) {
				Intent intent = new Intent();
				intent.putExtra("LoginTransInfo", loginTransInfo);
				setResult(LoginResultCode, intent);
			}
			finish();
		}
	}
	
	private void initView() {
		setTitleName("高考指南登录");		
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (RelativeLayout) findViewById(R.id.imageView3);
		imageView3.setOnClickListener(this);
		btnClose = (ImageView) findViewById(R.id.iv_clsoe);
		etInvitation = (EditText) findViewById(R.id.et_invitation);

		laySercet = (RelativeLayout) findViewById(R.id.lay_sercet);
		layVerify = (RelativeLayout) findViewById(R.id.lay_verify);
		layThirdLogin = (LinearLayout) findViewById(R.id.lay_third_login);
		btnSendVerify = (Button) findViewById(R.id.btn_send_verify);
		
		// The title-bar back button calls onBackMethod directly, and onBackMethod finishes the
		// activity itself in every branch.
		btnLeftClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackMethod();
			}
		});
		
		ivBtnRight.setVisibility(View.GONE);
		btnRight.setText("注册");
		btnRightClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening registration finishes this screen, so login is not left on the back
				// stack behind it.
				startActivity(new Intent(LoginActivity_001.this,RegisterActivity_002.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});
		
		checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
		checkBox1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
		btnChangeLogin = (TextView) findViewById(R.id.btn_change_login_type);
		layQQ = (LinearLayout) findViewById(R.id.lay_qq);
		layWX = (LinearLayout) findViewById(R.id.lay_wechat);
		layWB = (LinearLayout) findViewById(R.id.lay_weibo);
		btnLogin = (Button) findViewById(R.id.btn_login);

		btnChangeLogin.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		findViewById(R.id.btnUpdatePass).setOnClickListener(this);
		layQQ.setOnClickListener(this);
		layWX.setOnClickListener(this);
		layWB.setOnClickListener(this);

		etPassword = (EditText) findViewById(R.id.et_login_password);
		etUsername = (EditText) findViewById(R.id.et_login_account);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView3:
           // The TextWatcher would also hide btnClose once the field is empty; it is hidden here
           // explicitly as well.
           etUsername.setText("");
           etUsername.clearFocus();
           btnClose.setVisibility(View.GONE);
			break;
		case R.id.btnUpdatePass:
			startActivity(new Intent(LoginActivity_001.this,FindPasswordActivity_006.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			break;
		case R.id.btn_change_login_type:
			if (isNormalLogin) {
				initVerifyLoginView();
			} else {
				initNormalLoginView();
			}

			break;
		case R.id.btn_login:
			Login();
			break;
		case R.id.lay_wechat:
			// Controls stay disabled until the login callback or onResume re-enables them;
			// loginType is set before authorization so the callbacks know which route is running.
			setLoginDisable();
			loginType = 4;
			ThirdLogin.getInstance(context, loginCallback).wx();
			break;
		case R.id.lay_qq:
			setLoginDisable();
			loginType = 5;
			ThirdLogin.getInstance(context, loginCallback).qq();
			break;
		case R.id.lay_weibo:
			setLoginDisable();
			loginType = 3;
			ThirdLogin.getInstance(context, loginCallback).wb();
			break;
		default:
			break;
		}
	}

	public void setLoginDisable() {
		btnLogin.setClickable(false);
		layQQ.setClickable(false);
		layWX.setClickable(false);
		layWB.setClickable(false);
	}

	public void setLoginAble() {
		btnLogin.setClickable(true);
		layQQ.setClickable(true);
		layWX.setClickable(true);
		layWB.setClickable(true);
	}

	private void initNormalLoginView() {
		// Hides the content root and shows it again under a 100 ms alpha fade from 0 to 1, then
		// swaps which rows are visible.
		view.setVisibility(View.GONE);
		Animation mShowAction = new AlphaAnimation(0.0f, 1.0f);
		mShowAction.setDuration(100);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);

		btnChangeLogin.setText("免注册登陆");
		isNormalLogin = true;

		laySercet.setVisibility(View.VISIBLE);
		layThirdLogin.setVisibility(View.VISIBLE);
		layVerify.setVisibility(View.GONE);

	}

	private void initVerifyLoginView() {
		view.setVisibility(View.GONE);
		Animation mShowAction = new AlphaAnimation(0.0f, 1.0f);
		mShowAction.setDuration(100);
		view.startAnimation(mShowAction);
		view.setVisibility(View.VISIBLE);


		btnChangeLogin.setText("普通登录");
		isNormalLogin = false;

		laySercet.setVisibility(View.GONE);
		layThirdLogin.setVisibility(View.GONE);
		layVerify.setVisibility(View.VISIBLE);
	}

	public void onGetVerifyClick(View v) {

		String username = etUsername.getText().toString().trim() + "";
		if (!Util.isMobileNumber(username)) {
			T.showShort(context, "请输入正确的手机号");
		} else {
			// The counter is reset to 60 before the request, so a new countdown thread starts from
			// the full value.
			countDownSeconds = COUNT_DOWN_SECONDS;
			getInviteOrYanZhengCode(context, username, inviteCallback,"0");
		}

	}

	private int countDownSeconds = COUNT_DOWN_SECONDS;
	private String retYanZhengCode = "";
	/**
	 * Only a response with a body starts the countdown. It disables the send button and keeps the
	 * auth code so Login can compare it. A thread then sleeps one second before each post, going
	 * from countDownSeconds down to 0, which is 61 posts when starting at 60. With a null body
	 * nothing changes and the button stays clickable.
	 */
	ICallBack inviteCallback = new ICallBack() {
		@Override
		public void updateUI(Object result) {
			InvitationResBean resBean = (InvitationResBean) result;
			if(resBean.getBody()!=null){
				btnSendVerify.setClickable(false);
				retYanZhengCode = resBean.getBody().getAuthCode();
				new Thread() {
					public void run() {
						while (countDownSeconds >= 0) {
							try {
								sleep(1000);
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
	 * 1 means password, 2 means code and 3, 4 and 5 are the third-party routes set in onClick; 0
	 * until a route is chosen.
	 */
	private  int loginType =0;
	/**
	 * The checks run in order and the first failure shows a message and stops. They cover the
	 * phone format, the password (normal mode only), a non-empty code, and a code equal to
	 * retYanZhengCode. For example, in code mode with the code "1234" and a stored code of "1234",
	 * the request is built with loginType 2.
	 */
	private void Login() {
		String account = etUsername.getText().toString().trim() + "";
		String password = etPassword.getText().toString().trim() + "";
		String verifyNum = etInvitation.getText().toString().trim() + "";

		if (!Util.isMobileNumber(account)) {
			T.showShort(context, "请核对您的手机号码");
		}
		else if (isNormalLogin && "".equals(password)) {
			T.showShort(context, "请填写密码");
		}
		else if (!isNormalLogin && verifyNum.equals("")) {
			T.showShort(context, "请输入验证码");
		}else if(!isNormalLogin && !verifyNum.equals(retYanZhengCode)){
			T.showShort(context, "验证码不正确");
		} else {
			RequestBean rb = new RequestBean();
			rb.setMethodname("login/index");
			LoginReqBean request = new LoginReqBean();
			LoginBaseReqBean baseReq = new LoginBaseReqBean();
			baseReq.setUsername(account);
			if (isNormalLogin) {
				loginType = 1;
				baseReq.setPassword(password);
			} else {
				loginType = 2;
				baseReq.setAuthCode(verifyNum);
			}
			baseReq.setLoginType(loginType + "");
			request.setBody(baseReq);
			request.setMd5("aaa");
			rb.setBsrqBean(request);
			AsyncTaskUtil.getInstance().executeInterface(LoginActivity_001.this,
					MainActivity_005.class, rb, null, callback, true,
					LoginResBean.class);
			// Saved as soon as the request is sent, before any reply; in code mode the stored
			// password is whatever text the hidden password field holds.
			saveUserNameAndPassWord(account, password);

		}
	}

	/**
	 * Shared by Login and thirdLogin. It re-enables the controls and sets countDownSeconds to 0,
	 * which ends a running countdown after its next post. It then stores the profile with nulls
	 * turned into empty strings.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object result) {
			setLoginAble();
		
			LoginResBean bean = (LoginResBean) result;
			countDownSeconds =0;
			mSharePre.edit().putString("user_id", Util.convertNullToEmpty(bean.getUser_id()))
					.putString("username", Util.convertNullToEmpty(bean.getUsername()))
					.putString("type", Util.convertNullToEmpty(bean.getType()))
					.putString("sex", Util.convertNullToEmpty(bean.getSex()))
					.putString("name", Util.convertNullToEmpty(bean.getName()))
					.putString("icon", Util.convertNullToEmpty(bean.getIcon()))
					.putString("email", Util.convertNullToEmpty(bean.getEmail()))
					.putString("qq", Util.convertNullToEmpty(bean.getQq()))
					.putString("create_time",Util.convertNullToEmpty(bean.getCreate_time()))
					.putString("identity_card",Util.convertNullToEmpty(bean.getIdentity_card()))
					.putString("gx_areadata_id",Util.convertNullToEmpty(bean.getGx_areadata_id()))
					.putString("kemu_type", Util.convertNullToEmpty(bean.getKemu_type()))
					.putString("score", Util.convertNullToEmpty(bean.getScore()))
					.putString("provinceName",bean.getProvinceName())
					.putInt("login_type", "".equals(Util.convertNullToEmpty(bean.getLogintype())) ? loginType : Integer.parseInt(bean.getLogintype()))
					.putInt("login_type_local", loginType).commit();

			// third-party logins stay signed in
			if (loginType == 5 || loginType == 4|| loginType == 3) {
				// Third-party routes 5, 4 and 3 also set isAlwaysOnLine; password and code logins
				// leave it as it was.
				mSharePre.edit().putBoolean("isAlwaysOnLine", true).commit();
			}
			if (loginTransInfo == null && loginTag.equals("2")) {
				finish();
			} else {
				boolean isMine = loginTransInfo == null ? false : loginTransInfo.isToMine();
				Class<?> tClass = loginTransInfo == null ? null : loginTransInfo.getToClass();
				
				if (loginTransInfo == null) {
					// Without a LoginTransInfo there is no target screen, so the activity just
					// closes.
					finish();
				} else if (!"".equals(Util.convertNullToEmpty(bean.getScore()))
						&& !"".equals(Util.convertNullToEmpty(bean.getGx_areadata_id())) 
						&& !"".equals(Util.convertNullToEmpty(bean.getKemu_type()))
						&& loginTransInfo.getToClass() == MyScoreActivity_003.class) {
					// When score, area id and kemu_type are all filled in and the target is
					// MyScoreActivity_003, that target is not opened; the info is cleared and the
					// screen closes.
					loginTransInfo = null;
					finish();
				} else {
					// The target opens only when it exists and isToMine is false, with the
					// incoming bundle passed on when there is one.
					if(bundle != null && !isMine && tClass != null) {
						AsyncTaskUtil.getInstance().startActivity(context, loginTransInfo.getToClass(), null,bundle);
					} else if(bundle == null && !isMine && tClass != null){
						AsyncTaskUtil.getInstance().startActivity(context, loginTransInfo.getToClass(),null, null);
					}
					
					// With getLoginAndExit "1" the info is kept and marked toMine; otherwise it is
					// cleared before finishing.
					if (loginTransInfo.getLoginAndExit().equals("1")) {
						loginTransInfo.setToMine(true);
					} else {
						loginTransInfo = null;
					}
					finish();
				}
			}

		}
	};

	/**
	 * Sets only the bean that matches loginType on the request, so an unknown type sends no
	 * provider data; the reply goes to the same callback as Login.
	 */
	private void thirdLogin(QQLoginInfo qqBean, WXLoginInfo wxBean,
			WBLoginInfo wbBean, int loginType) {
		RequestBean rb = new RequestBean();
		rb.setMethodname("login/index");
		LoginReqBean request = new LoginReqBean();
		LoginBaseReqBean baseReq = new LoginBaseReqBean();
		baseReq.setLoginType(loginType + "");
		switch (loginType) {
		case 5:
			baseReq.setQqBean(qqBean);
			break;

		case 4:
			baseReq.setWxBean(wxBean);
			break;

		case 3:
			baseReq.setWbBean(wbBean);
			break;

		default:
			break;
		}
		request.setBody(baseReq);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		try {
			AsyncTaskUtil.getInstance().executeInterface(context,
					MainActivity_005.class, rb, null, callback, true,
					LoginResBean.class);
		} catch (Exception e) {
		}

	}


	/**
	 * Overwrites the "username" and "password" keys that setData reads back to prefill the form;
	 * the login callback later writes "username" again from the server reply.
	 */
	private void saveUserNameAndPassWord(String userName, String passWord) {
		SharedPreferences.Editor editor = mSharePre.edit();
		editor.putString("username", userName);

		editor.putString("password", passWord);

		editor.commit();

	}

	private void setData() {

		mSharePre = getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
		String account = mSharePre.getString("username", "");
		String password = mSharePre.getString("password", "");

		// Registered before the saved account is set, so a non-empty prefilled account makes the
		// clear button visible at once.
		etUsername.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etUsername.length() > 0) {
					btnClose.setVisibility(View.VISIBLE);
				} else {
					btnClose.setVisibility(View.GONE);
				}
			}
		});
		etUsername.setText(account);
		etPassword.setText(password);
	}

}
