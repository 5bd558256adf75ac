/*
 * Collects registration details from six fields, checks them and sends a registration request
 * whose result arrives in callBack. onClick calls validation first. An empty message means every
 * check passed, so a RegisterReqBean is filled from the trimmed field values and handed to
 * AsyncTaskUtil. Any other message is shown in a dialog and nothing is sent.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.register.RegisterReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * <p>
 * Description:用户注册界面
 * </p>
 * 
 */
public class LoginRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText userName = null;// 用户名
	private EditText password = null;// 密码
	private EditText confirmPassword = null;// 重复密码
	private EditText realName = null;// 真实姓名
	private EditText phone = null;// 联系电话
	private EditText address = null;// 绑定地址
	private Button register = null;// 注册按钮
	private SharedPreferences preferences;

	/**
	 * 注册结果回调
	 */
	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			if (resultBean.getRetCode() == 200) {
				Toast.makeText(LoginRegisterActivity.this, "注册成功,请登录!", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(LoginRegisterActivity.this, "注册失败,请重试!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.login_register);
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("注册");
		OrderMealsApplication.getInstance().addActivity(this);
		preferences = getSharedPreferences("User_Informations",
				Context.MODE_PRIVATE);
		init();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call so the analytics SDK can time the period this
		// screen is visible.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void init() {
		userName = (EditText) findViewById(R.id.userName);
		password = (EditText) findViewById(R.id.password);
		confirmPassword = (EditText) findViewById(R.id.confirmPassword);
		realName = (EditText) findViewById(R.id.realName);
		phone = (EditText) findViewById(R.id.phone);
		address = (EditText) findViewById(R.id.address);
		register = (Button) findViewById(R.id.register);// 注册按钮
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register:
			String msg = validation();
			// validation always returns a string and never null, so this empty check alone decides
			// whether the request is sent.
			if (msg.equals("") || msg.length() == 0) {
				RegisterReqBean bean = new RegisterReqBean();
				// Business code "1" and flag "0" are the same for every registration request built
				// here.
				bean.setBusinessCode("1");
				bean.setFlag("0");
				bean.setUserName(userName.getText().toString().trim());
				bean.setPassWord(password.getText().toString().trim());
				bean.setRealName(realName.getText().toString().trim());
				bean.setPhone(phone.getText().toString().trim());
				bean.setAddress(address.getText().toString().trim());
				AndroidUtils.getBusinessId(this);
				// The call is given BaseResponseBean.class and callBack, whose updateUI takes a
				// BaseResponseBean. The confirm-password field is not sent.
				AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BaseResponseBean.class);
			} else {
				DialogUtil.getInstance().showDialog(this, 0,
						msg, "确认", null, null);
			}

			break;
		}
	}

	/**
	 * Returns the message for the first failing check in field order, or "" when all pass, and
	 * every check uses trimmed text. For example, a password "abc12" has length 5, which is below
	 * 6, so it yields the password message even when later fields are empty. A 10-digit phone
	 * fails the length-11 check.
	 */
	private String validation() {
		String msg = "";
		String str_userName = userName.getText().toString().trim();
		String str_password = password.getText().toString().trim();
		String str_confirmPassword = confirmPassword.getText().toString()
				.trim();
		String str_realName = realName.getText().toString().trim();
		String str_phone = phone.getText().toString().trim();
		String str_address = address.getText().toString().trim();
		if (str_userName.equals("") || str_userName.length() == 0) {
			msg = "用户名或者邮箱不能为空!";
		} else if (str_password.equals("") || str_password.length() < 6) {
			msg = "请输入6-8位密码!";
		} else if (str_confirmPassword.equals("")
				|| str_confirmPassword.length() == 0) {
			msg = "请再输入6-8位密码!";
		} else if (str_realName.equals("") || str_realName.length() == 0) {
			msg = "真实姓名不能为空!";
		} else if (str_phone.equals("") || str_phone.length() < 11) {
			msg = "联系电话不能为空!";
		} else if (str_address.equals("") || str_address.length() == 0) {
			msg = "送餐地址不能为空!";
		} else {
			// The mismatch check runs only after every field has passed, so an empty or short
			// field is always reported before a mismatch.
			if (!str_password.equals(str_confirmPassword)) {
				msg = "两次输入的密码不一致!";
			}
		}
		return msg;
	}
}
