/*
 * Top-up screen: on create it fetches the price rule list from "pricerule/getPriceRule" into
 * lvPriceRuleList, and on every resume it shows the user's avatar and fetches remaining points and
 * balance for user_id. The amount comes from the preset buttons, which go through setChooseBtn to
 * highlight the tapped button and write its value into etInputMoney, or is typed by hand. The
 * WeChat and Alipay buttons read etInputMoney back and show a toast with the channel and amount.
 * etInputMoney and mMoney are the state the selection and payment paths share.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.upload.MultipartUploadDemo;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.PriceRuleListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.model.JiFenYuEBaseReqBean;
import com.zb.gaokao.model.JiFenYuEReqBean;
import com.zb.gaokao.model.JiFenYuEResBean;
import com.zb.gaokao.model.PriceRuleListResBean;

import java.io.File;

/**
 * 充值界面
 * @ClassName: PriceRuleActivity_056
 */
public class PriceRuleActivity_056 extends BaseActivity implements
		View.OnClickListener
{
	/**
	 * Amount field: preset taps overwrite it and the payment buttons read from it, so whatever it
	 * holds when a payment button is tapped is the amount shown.
	 */
	private EditText etInputMoney;
	/** 数据列表 */
	private ListViewForScrollView lvPriceRuleList;
	private PriceRuleListAdapter adapter;
	/**
	 * Last amount chosen, set either by a preset tap or from the edit field when a payment button
	 * is tapped.
	 */
	private String mMoney;
	private ImageView ivUserIcon;
	// 剩余积分、剩余余额。
	private TextView tv_ss_jif, tv_ss_yue;
	/**
	 * Avatar view filled by initData on each resume.
	 */
	private ImageView imageView4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because initView looks up every button and text
		// view in it.
		setContentView(R.layout.j_activity_price_rule);
		getUserInformation();
		initTitleView();
		initView();
		initListData();
	}

	private void initView() {

		lvPriceRuleList = (ListViewForScrollView) this
				.findViewById(R.id.lv_PriceRuleList);
		etInputMoney = (EditText) this.findViewById(R.id.et_input_money);
		this.findViewById(R.id.btn_price_10).setOnClickListener(this);
		this.findViewById(R.id.btn_price_50).setOnClickListener(this);
		this.findViewById(R.id.btn_price_100).setOnClickListener(this);
		this.findViewById(R.id.btn_price_200).setOnClickListener(this);
		this.findViewById(R.id.btn_price_300).setOnClickListener(this);
		this.findViewById(R.id.btn_price_400).setOnClickListener(this);
		this.findViewById(R.id.btn_price_500).setOnClickListener(this);
		this.findViewById(R.id.btn_price_1000).setOnClickListener(this);
		this.findViewById(R.id.btn_pay_wechat).setOnClickListener(this);
		this.findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
		this.tv_ss_yue = (TextView) this.findViewById(R.id.tv_ss_yue);
		this.tv_ss_jif = (TextView) this.findViewById(R.id.tv_ss_jif);
		this.imageView4 = (ImageView) this.findViewById(R.id.imageView4);
	}

	private void initTitleView() {
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		ivBtnRight.setVisibility(View.VISIBLE);
		this.setTitleName("充值");
	}

	/**
	 * Asks the server for the price rule list; the response goes to callback, which builds the
	 * list adapter.
	 */
	private void initListData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("pricerule/getPriceRule");
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, PriceRuleListResBean.class);
	}

	/**
	 * Each response creates a fresh adapter, so the list shows only the latest rules; a null body
	 * leaves the current list in place.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			PriceRuleListResBean resBean = (PriceRuleListResBean) resbean;
			if (resBean.getBody() != null) {
				adapter = new PriceRuleListAdapter(context, resBean.getBody());
				lvPriceRuleList.setAdapter(adapter);

			}
		}
	};

	/**
	 * Each preset button maps to a fixed amount string; the two payment buttons share the same
	 * read-then-toast steps and differ only in the channel text.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_price_10:
			setChooseBtn(R.id.btn_price_10, "10");
			break;
		case R.id.btn_price_50:
			setChooseBtn(R.id.btn_price_50, "50");

			break;
		case R.id.btn_price_100:
			setChooseBtn(R.id.btn_price_100, "100");

			break;
		case R.id.btn_price_200:
			setChooseBtn(R.id.btn_price_200, "200");

			break;
		case R.id.btn_price_300:
			setChooseBtn(R.id.btn_price_300, "300");

			break;
		case R.id.btn_price_400:
			setChooseBtn(R.id.btn_price_400, "400");

			break;
		case R.id.btn_price_500:
			setChooseBtn(R.id.btn_price_500, "500");

			break;
		case R.id.btn_price_1000:
			setChooseBtn(R.id.btn_price_1000, "1000");

			break;
		case R.id.btn_pay_wechat:
			// Read from the field rather than mMoney, so a hand-typed amount replaces the last
			// preset tap.
			mMoney = etInputMoney.getText().toString().trim() + "";
			T.showShort(context, "微信充值" + mMoney + "元");
			break;
		case R.id.btn_pay_alipay:
			mMoney = etInputMoney.getText().toString().trim() + "";
			T.showShort(context, "支付宝充值" + mMoney + "元");
			break;
		default:
			break;
		}

	}

	/**
	 * Clears all eight preset buttons to white, then highlights the one passed in. Example:
	 * tapping 100 turns every button white, then colours btn_price_100 with title_bg_color, writes
	 * "100" into the field and sets mMoney to "100".
	 */
	private void setChooseBtn(int id, String price) {
		this.findViewById(R.id.btn_price_10).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_50).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_100).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_200).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_300).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_400).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_500).setBackgroundColor(
				getResources().getColor(R.color.white));
		this.findViewById(R.id.btn_price_1000).setBackgroundColor(
				getResources().getColor(R.color.white));
		// With id 0 the buttons are only cleared, and the field and mMoney keep their values.
		if (id != 0) {
			this.findViewById(id).setBackgroundColor(
					getResources().getColor(R.color.title_bg_color));
			etInputMoney.setText(price);
			mMoney = price;
		}
	}

	/**
	 * onResume runs after onCreate and again each time the screen comes back, so the avatar and
	 * balances are reloaded on every return while the price list is loaded once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 获取本地的个人信息
		initData();
		// 获取积分余额
		getJiFenYuE();
	}

	/**
	 * 获取积分余额
	 */
	protected void getJiFenYuE() {
		// Sends "guser/getJifenYuE" with a body that holds only user_id; the reply is handled by
		// jifenCallback.
		RequestBean bean = new RequestBean();
		bean.setMethodname("guser/getJifenYuE");
		JiFenYuEReqBean request = new JiFenYuEReqBean();
		JiFenYuEBaseReqBean reqBean = new JiFenYuEBaseReqBean();
		reqBean.setUser_id(user_id);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean, null,
				jifenCallback, false, JiFenYuEResBean.class);
	}

	/**
	 * Copies points and balance into the inherited jiFen and yuE fields, shows them in the two
	 * text views, and saves them.
	 */
	ICallBack jifenCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			JiFenYuEResBean resBean = (JiFenYuEResBean) resbean;
			jiFen = resBean.getBody().getJifen();
			yuE = resBean.getBody().getYue();
			tv_ss_jif.setText("剩余积分   ：" + jiFen + "分");
			tv_ss_yue.setText("剩余余额   ：" + yuE + "元");
			// Stores both values in shared preferences under "jifen" and "yue"; commit writes
			// synchronously before returning.
			mSharePre.edit().putString("jifen", jiFen).putString("yue", yuE)
					.commit();

		}
	};

	/**
	 * Builds a full image URL from icon when needed and loads it into imageView4. The result is
	 * written back into icon, so a later resume finds "http" in it and does not prefix it again.
	 */
	private void initData() {
		// 设置头像
		if (!"".equals(icon)) {
			// 没有http时拼接图片地址前缀和用户ID；仍不含用户ID时再拼接前缀。
			if (!icon.contains("http")) {
				// Example: with icon "a.jpg" and user_id "42", icon becomes imageUrl + "42" + "/"
				// + "a.jpg", because File.separator is "/" on Android.
				icon = MultipartUploadDemo.imageUrl + user_id + File.separator
						+ icon;
				if (!icon.contains(user_id)) {
					icon = MultipartUploadDemo.imageUrl + icon;
				}

			}
			ImageLoader.getInstance().displayImage(icon, imageView4);
		}
	}
}
