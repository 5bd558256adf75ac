/*
 * Edits the current user's contact name. It receives business info passed under "bean" and
 * pre-fills the name field with its business name. On commit it sends a code 24 update request
 * carrying that name, and a successful reply shows a toast and finishes, which returns control to
 * the screen that started it.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.updateuser.UpdateUserReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.userface.ICallBack;

public class UpdateMessageActivity extends BaseActivity {
	/** 真实姓名 */
	private EditText realName = null;
	private Button commit = null;
	private BusinessInfoResBean bean = null;
	private ICallBack callBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewItem(R.layout.update_message);
		getUserInformation();
		setTitleName("修改个人信息");
		btnLeft.setVisibility(View.VISIBLE);
		// Requires extras holding a BusinessInfoResBean under "bean"; without them this line
		// throws.
		bean = (BusinessInfoResBean) getIntent().getExtras().getSerializable(
				"bean");
		commit = (Button) findViewById(R.id.commit);
		realName = (EditText) findViewById(R.id.realName);
		realName.setText(bean.getBusinessName());
		// Runs only when the update reply arrives; finishing here lets the starting screen reload
		// its data.
		callBack = new ICallBack() {

			@Override
			public void updateUI(BaseResponseBean resultBean, int businessCode) {
				Toast.makeText(UpdateMessageActivity.this, "修改成功",
						Toast.LENGTH_SHORT).show();
				UpdateMessageActivity.this.finish();
			}
		};
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tempRealName = realName.getText().toString();
				// Rejects blank input after trimming, but the contact sent is the text as typed,
				// surrounding spaces included.
				if (tempRealName == null || tempRealName.trim().equals("")) {
					Toast.makeText(UpdateMessageActivity.this, "请输入联系人!",
							Toast.LENGTH_SHORT).show();
				} else {
					UpdateUserReqBean bean = new UpdateUserReqBean();
					bean.setFlag("0");
					// Business code 24 with flag 0 is the update request; the reply is read as a
					// plain BaseResponseBean.
					bean.setBusinessCode("24");
					bean.setUserName(username);
					bean.setContact(tempRealName);
					AsyncTaskUtil.getInstance().executeInterface(UpdateMessageActivity.this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BaseResponseBean.class);
				}
			}
		});
	}

	/**
	 * 友盟分析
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
}
