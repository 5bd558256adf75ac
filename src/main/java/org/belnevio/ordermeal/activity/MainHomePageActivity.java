/*
 * Shows the signed-in business's name, phone and address on a home screen, and sends taps on three
 * tabs either to the login screen or onward. onCreate reads the login bean passed under
 * "business", wires the tabs and finds the three text views. onResume calls getData, whose
 * asynchronous reply lands in callBack2 and fills those views. The first two tabs set the shared
 * flag and go through login(), which opens MainTabActivity with CODEVALUE 1 or 2 once the
 * "islogin" preference is true. The third tab opens ChangeBusinessActivity for a result, which
 * onActivityResult handles.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoReqBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.android.ordermeal.bean.login.LoginResBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class MainHomePageActivity extends FrameActivity {
	private RelativeLayout tabLayout_1, tabLayout_2, tabLayout_3;
	private LoginResBean bean;
	private BusinessInfoResBean beans;
	private TextView txt_username, txt_tel, txt_address;
	/**
	 * Records which tab was tapped last: "1" and "2" choose the MainTabActivity page in login(),
	 * and "3" marks the business chooser. It starts as "0", which login() maps to no destination.
	 */
	private String flag = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_home);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitleName(null);
		// Requires the launching intent to carry extras holding a LoginResBean under "business",
		// because getExtras() returns null when there are none. The bean is later edited and
		// forwarded when a business is chosen.
		bean = (LoginResBean) getIntent().getExtras().getSerializable("business");
		tabLayout_1 = (RelativeLayout) findViewById(R.id.tabLayout_1);
		tabLayout_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				flag = "2";
				login();
			}
		});
		tabLayout_2 = (RelativeLayout) findViewById(R.id.tabLayout_2);
		tabLayout_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				flag = "1";
				login();
			}
		});
		tabLayout_3 = (RelativeLayout) findViewById(R.id.tabLayout_3);
		tabLayout_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				flag = "3";
				Intent intent = new Intent(MainHomePageActivity.this, ChangeBusinessActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ResponseData", bean);
				intent.putExtras(bundle);
				// Request code 3 is what onActivityResult checks to recognise the chooser's reply.
				startActivityForResult(intent, 3);
			}
		});
		txt_username = (TextView) findViewById(R.id.username);
		txt_tel = (TextView) findViewById(R.id.tel);
		txt_address = (TextView) findViewById(R.id.address);

	}

	@Override
	protected void onResume() {
		// Runs before super.onResume(), so the request is built and sent on every return to this
		// screen, including after LoginActivity closes.
		getData();
		super.onResume();
	}

	private void login() {
		// Reads the login state afresh on every tap, so a login completed in LoginActivity counts
		// on the next tap. When not logged in, only LoginActivity is opened, with request code 0.
		boolean islogin = sharedPreferences.getBoolean("islogin", false);
		if (!islogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 0);
		} else if (flag.equals("1")) {
			Bundle bundle = new Bundle();
			bundle.putInt("CODEVALUE", 1);
			startActivity(new Intent(this, MainTabActivity.class).putExtras(bundle));
		} else if (flag.equals("2")) {
			Bundle bundle = new Bundle();
			bundle.putInt("CODEVALUE", 2);
			startActivity(new Intent(this, MainTabActivity.class).putExtras(bundle));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("flag==========" + flag);
		if (flag.equals("1")) {
			@SuppressWarnings("unused")
			Bundle bundle = new Bundle();
			bundle.putInt("CODEVALUE", 1);
		} else if (flag.equals("2")) {
			@SuppressWarnings("unused")
			Bundle bundle = new Bundle();
			bundle.putInt("CODEVALUE", 2);
		}
		// Only a reply to request 3 with result code 1 is acted on; any other result falls through
		// to the superclass. The chosen item's id and type name overwrite the brand fields of the
		// login bean, which is then passed on under the same "business" key this activity reads.
		if (requestCode == 3 && resultCode == 1) {
			// 叫外卖选定的商户: 打开它的菜单
			MenuTypeItemResBean business = (MenuTypeItemResBean) data.getSerializableExtra("ResponseData");
			bean.setBrandId(business.getId());
			bean.setBrandName(business.getTypeName());
			startActivity(new Intent(this, MainHomeActivityBak.class).putExtra("business", bean));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 商家信息回调
	 */
	ICallBack callBack2 = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// The cast matches the BusinessInfoResBean.class that getData registers. A null reply
			// leaves all three views as they were. Only the first contact entry is shown, and an
			// empty list leaves phone and address unchanged.
			beans = (BusinessInfoResBean) resultBean;
			if (beans != null) {
				txt_username.setText("用户:" + beans.getBusinessName());
				if (beans.getList() != null && beans.getList().size() > 0) {
					txt_tel.setText("电话:" + ((ContactWayReqBean) beans.getList().get(0)).getBusinessTelephone());
					txt_address.setText("地址:" + ((ContactWayReqBean) beans.getList().get(0)).getBusinessAddress());
				}
			}
		}
	};

	private void getData() {
		// Skips the request when the inherited username is null or empty, so the labels keep their
		// current text until a user name is known.
		if (username != null && !username.equals("")) {
			BusinessInfoReqBean bean = new BusinessInfoReqBean();
			bean.setBusinessCode("6");
			bean.setFlag("0");
			bean.setUserName(username);
			// Business code "6" selects the business-info request. The reply is parsed as
			// BusinessInfoResBean and delivered through callBack2.forRequest(bean).
			AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack2.forRequest(bean), false, BusinessInfoResBean.class);
		}
	}
}
