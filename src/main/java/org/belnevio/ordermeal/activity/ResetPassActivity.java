/*
 * Password change screen. On click it validates the three input fields locally, comparing the old
 * password with the "passWord" value stored in the "User_Informations" preferences. If validation
 * passes, it sends an update request carrying the inherited `username` and the new password. The
 * request callback shows a success dialog whose `upDateUI` callback opens `LoginActivity` with
 * `FLAG_ACTIVITY_CLEAR_TOP`.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.updatepassword.UpdatePassWordReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 
 * 修改密码界面
 * 
 */
public class ResetPassActivity extends BaseActivity 
{
	private EditText oddPass = null;
	private EditText newPass = null;
	private EditText reNewPass = null;
	private Button resetButton = null;
	private SharedPreferences sharedPreferences = null;
	private ICallBack callBack = null;
	private DialogCallBackReq callbackToLogin = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.reset_pass);
		
		OrderMealsApplication.getInstance().addActivity(this);
		
		initialize();
	}

	/**
	 * 实现友盟统计接口
	 */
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
	
	private void initialize()
	{
		setTitleName("修改密码");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		
		getUserInformation();
		// Stored here and read again on each click, so the stored password is fetched at click
		// time.
		sharedPreferences = getSharedPreferences("User_Informations", MODE_PRIVATE);
		
		oddPass = (EditText) findViewById(R.id.odd_pass);
		newPass = (EditText) findViewById(R.id.new_pass);
		reNewPass = (EditText) findViewById(R.id.re_new_pass);
		
		callbackToLogin = new DialogCallBackReq() {
			
			@Override
			public void upDateUI(BaseRequestBean bean) {
				Intent intent = new Intent(ResetPassActivity.this, LoginActivity.class);
				// With CLEAR_TOP, if `LoginActivity` is already in the task, the activities above
				// it (including this one) are removed.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			
			@Override
			public void rightClick(String flag) {
				
			}
			
			@Override
			public void leftClick(String flag) {
				
			}
		};
		
		callBack=new ICallBack() {
			
			@Override
			public void updateUI(BaseResponseBean resultBean,int businessCode) {
				// Any response that reaches this callback shows the success dialog; `resultBean`
				// is not read.
				DialogUtil.getInstance().showDialog(ResetPassActivity.this, 98, "修改密码成功", "确认", "", callbackToLogin);
			}
		};
		
		resetButton = (Button) findViewById(R.id.resetPass);
		resetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Defaults to "" when nothing is stored. Empty inputs are rejected first, so an
				// absent stored password can never match and always leads to the "incorrect"
				// toast.
				String tempPass = sharedPreferences.getString("passWord", "");
				String tempoddPass = oddPass.getText().toString();
                String tempnewPass = newPass.getText().toString();
                String tempreNewPass = reNewPass.getText().toString();
                
                
                // The checks run in order: empty fields, length, old password match, new-password
                // agreement. Only the first failure is reported. Example: old "123456" matching
                // the stored value, new "abcdef", repeat "abcdeg" passes the first three checks
                // and stops at the fourth.
                if ("".equals(tempoddPass) || "".equals(tempnewPass) || "".equals(tempreNewPass)) 
				{
					Toast.makeText(ResetPassActivity.this, "密码不能为空，请输入密码", Toast.LENGTH_SHORT).show();
				}else if (tempoddPass.length() < 6 || tempnewPass.length() < 6 || tempreNewPass.length() < 6) 
				{
					Toast.makeText(ResetPassActivity.this, "请输入6-8位密码", Toast.LENGTH_SHORT).show();
				}else if(!tempoddPass.equals(tempPass))
				{
					Toast.makeText(ResetPassActivity.this, "输入登录密码不正确", Toast.LENGTH_SHORT).show();
					
				}else if (!tempnewPass.equals(tempreNewPass)) 
				{
					Toast.makeText(ResetPassActivity.this, "两次输入的新密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
					
				}else {
					UpdatePassWordReqBean updatePassWordReqBean = new UpdatePassWordReqBean();
					// Business code "22" with flag "0". The response is parsed as a plain
					// `BaseResponseBean`.
					updatePassWordReqBean.setBusinessCode("22");
					updatePassWordReqBean.setFlag("0");
					updatePassWordReqBean.setUserName(username);
					updatePassWordReqBean.setPassword(tempnewPass);
					AsyncTaskUtil.getInstance().executeInterface(ResetPassActivity.this, null, updatePassWordReqBean.toRequest(), null, callBack.forRequest(updatePassWordReqBean), true, BaseResponseBean.class);
				}
			}
		});
	}
	
}
