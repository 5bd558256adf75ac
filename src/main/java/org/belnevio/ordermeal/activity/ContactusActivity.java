/*
 * Feedback form. init binds four input fields and the submit button, and fills in the name with
 * the logged-in user name when one is present. Submitting trims all four inputs: if all are
 * non-empty a feedback request is sent, otherwise a toast names one missing field. When a response
 * arrives, the success callback shows a dialog whose handler closes the activity.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.contactus.ContactusReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class ContactusActivity extends BaseActivity {

	private Context mContext;
	private Button btn_submit;
	private EditText ext_title;
	private EditText ext_content;
	private EditText ext_name;
	private EditText ext_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.contactus);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitleName("意见反馈");
		// Keeps the soft keyboard hidden when the screen opens, even though the form has edit
		// fields.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		init();
		btnLeft.setVisibility(View.VISIBLE);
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

	private void init() {

		ext_title = (EditText) findViewById(R.id.ext_title);
		ext_content = (EditText) findViewById(R.id.ext_content);
		ext_name = (EditText) findViewById(R.id.ext_name);
		// username is inherited from BaseActivity; a null or empty value leaves the field blank.
		ext_name.setText((username == null || "".equals(username)) ? ""
				: username);
		ext_tel = (EditText) findViewById(R.id.ext_tel);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
	}

	private void loadData() {
		String txt_title = ext_title.getText().toString().trim();
		String txt_content = ext_content.getText().toString().trim();
		String txt_name = ext_name.getText().toString().trim();
		String txt_telNum = ext_tel.getText().toString().trim();
		// Because of the trim above, input made only of spaces counts as empty here.
		if (txt_content != null && !txt_content.equals("") && txt_title != null
				&& !txt_title.equals("") && txt_name != null
				&& !txt_name.equals("") && txt_telNum != null
				&& !txt_telNum.equals("")) {
			ContactusReqBean contactusReqBean = new ContactusReqBean();
			contactusReqBean.setBusinessCode("16");
			contactusReqBean.setFlag("0");
			contactusReqBean.setType("1");
			contactusReqBean.setTelphone(txt_telNum);
			// The brand code comes from AndroidUtils.getBusinessId for this activity's context.
			contactusReqBean.setBrandCode(AndroidUtils
					.getBusinessId(ContactusActivity.this));
			contactusReqBean.setUserName(txt_name);
			contactusReqBean.setContext(txt_content);
			contactusReqBean.setTitle(txt_title);
			AsyncTaskUtil.getInstance().executeInterface(this, null, contactusReqBean.toRequest(), null, callBack.forRequest(contactusReqBean), true, BaseResponseBean.class);
		} else {
			// Fields are checked in the order name, telephone, title, content, and only the first
			// empty one is reported, e.g. a blank name and a blank title show only the name toast.
			if (txt_name != null && !txt_name.equals("")) {
				if (txt_telNum != null && !txt_telNum.equals("")) {
					if (txt_title != null && !txt_title.equals("")) {
						if (txt_content != null && !txt_content.equals("")) {

						} else {
							Toast.makeText(ContactusActivity.this, "反馈内容不能为空!",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ContactusActivity.this, "反馈标题不能为空!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ContactusActivity.this, "联系方式不能为空!",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ContactusActivity.this, "姓名不能为空!",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Dialog callback for the success message. Only upDateUI acts, finishing the activity; the
	 * left and right clicks do nothing.
	 */
	DialogCallBackReq callbackToMainMore = new DialogCallBackReq() {
		@Override
		public void leftClick(String flag) {
		}

		@Override
		public void rightClick(String flag) {
		}

		@Override
		public void upDateUI(BaseRequestBean bean) {
			finish();
		}
	};
	/**
	 * 反馈成功提示回调
	 */
	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// Runs for any response delivered to this callback and shows dialog id 98 with a
			// single confirm button wired to callbackToMainMore.
			DialogUtil.getInstance().showDialog(ContactusActivity.this, 98,
					"意见反馈成功", "确认", "", callbackToMainMore);
		}
	};
}
