/*
 * Password recovery screen: the user enters a user name and the reset button sends a request for
 * it. The response callback shows a dialog saying the password was sent to the registered mailbox.
 * initialize creates the callback before wiring the button listener that passes it to the request.
 */
package org.belnevio.ordermeal.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.updatepassword.UpdatePassWordReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class FindOldPassActivity extends BaseActivity {

	/**
	 * This EditText hides the username string inherited from BaseActivity, so inside this class
	 * username always means the input field.
	 */
	private EditText username = null;
	private Button resetButton = null;
	private SharedPreferences sharedPreferences = null;
	private ICallBack callBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.find_old_pass);
		OrderMealsApplication.getInstance().addActivity(this);
		this.initialize();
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

	private void initialize() {
		// 标题
		setTitleName("找回密码");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		getUserInformation();
		// Opens the private "User_Informations" preferences, which the click handler reads from.
		sharedPreferences = this.getSharedPreferences("User_Informations",
				MODE_PRIVATE);
		username = (EditText) findViewById(R.id.username);

		callBack = new ICallBack() {
			@Override
			public void updateUI(BaseResponseBean resultBean, int businessCode) {
				DialogUtil.getInstance().showDialog(FindOldPassActivity.this,
						99, "您的密码已发送到你注册的邮箱,请登录邮箱进行查收!", "确认", "", null);
			}
		};
		resetButton = (Button) findViewById(R.id.resetPass);
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String susername = sharedPreferences.getString("passWord", "");
				susername = username.getText().toString();
				// An empty name shows a toast and returns without sending. The text is not
				// trimmed, so input made only of spaces is still sent.
				if ("".equals(susername)) {
					Toast.makeText(FindOldPassActivity.this, "用户名不能为空",
							Toast.LENGTH_SHORT).show();
					return;
				}
				UpdatePassWordReqBean updatePassWordReqBean = new UpdatePassWordReqBean();
				updatePassWordReqBean.setBusinessCode("1000");
				updatePassWordReqBean.setFlag("0");
				updatePassWordReqBean.setUserName(susername);
				// The request goes through AsyncTaskUtil with the callback created above; its
				// updateUI shows the mailbox dialog.
				AsyncTaskUtil.getInstance().executeInterface(FindOldPassActivity.this, null, updatePassWordReqBean.toRequest(), null, callBack.forRequest(updatePassWordReqBean), true, BaseResponseBean.class);
			}
		});
	}

}
