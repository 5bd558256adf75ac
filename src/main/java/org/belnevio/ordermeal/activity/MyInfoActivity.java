/*
 * Shows the user's login name, real name, phone and address, fetched with a business code "6"
 * request for the inherited username. onCreate calls getUserInformation before getData, which
 * reads that username. It then looks up the text views that update fills when callBack receives a
 * UserInfoResBean. The title bar's right button opens UpdateMessageActivity, and returning from
 * any started activity triggers a new fetch.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.userinfo.UserInfoReqBean;
import com.android.ordermeal.bean.userinfo.UserInfoResBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * 个人信息界面
 * 
 */
public class MyInfoActivity extends BaseActivity {
	private TextView userName = null;
	private TextView userReallName = null;
	private TextView phone = null;
	private TextView address = null;
	
	/**
	 * Latest response; null until the first answer arrives, and the edit button sends an empty
	 * name while it is null.
	 */
	private UserInfoResBean bean = null;

	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			if (resultBean != null) {
				bean = (UserInfoResBean) resultBean;
				update(bean);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.myinfo);
		OrderMealsApplication.getInstance().addActivity(this);
		
		getUserInformation();
		getData(); // 获取数据
		
		init();
		setTitle();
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
	private void setTitle() {
		setTitleName("我的信息");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setText("修改");

		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MyInfoActivity.this, UpdateMessageActivity.class);
				Bundle bundle = new Bundle();
				// 修改界面读 BusinessInfoResBean 的 businessName
				BusinessInfoResBean info = new BusinessInfoResBean();
				// The real name travels under the key "bean" as the businessName of a
				// BusinessInfoResBean.
				info.setBusinessName(bean == null ? "" : bean.getUserReallName());
				bundle.putSerializable("bean", info);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
	}
	
	/**
	 * Refetches on every return, whatever the request or result code, so edits appear without
	 * their outcome being checked.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getData();
	}
	
	private void getData() {
		UserInfoReqBean bean = new UserInfoReqBean();
		bean.setBusinessCode("6");
		bean.setUserName(username);
		bean.setFlag("0");
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, UserInfoResBean.class);
	}
	
	private void init() {
		userName = (TextView)findViewById(R.id.userName);
		userReallName = (TextView)findViewById(R.id.userReallName);
		phone = (TextView)findViewById(R.id.phone);
		address = (TextView)findViewById(R.id.address);
		
	}
	
	private void update(UserInfoResBean bean){
		// The login name comes from the inherited username, not from the response.
		userName.setText(username);
		userReallName.setText(bean.getUserReallName());
		phone.setText(bean.getUserTelephone());
		address.setText(bean.getUserAddress());
	}
}
