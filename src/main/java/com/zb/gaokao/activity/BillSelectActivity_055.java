/*
 * Shows the user's bills in two modes, consumption and points, fetched from the "bill/getBill"
 * interface and filtered on the client. onCreate loads balance and points through
 * dataBackCallback, sets up the title bar and list, then requests a first full load; the tab
 * handlers switch consumeType and reload. Each request stores its state in listState, and the
 * shared callback reads it to decide whether returned rows replace the adapter's data, go in
 * front, or are appended. Pull-to-refresh and load-more pass the id of the first or last shown
 * bill as fid.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.BillListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.BillBaseReqBean;
import com.zb.gaokao.model.BillReqBean;
import com.zb.gaokao.model.BillResBean;
import com.zb.gaokao.model.GGbill;
import com.zb.gaokao.util.DataBackCallBack;

import java.util.ArrayList;
import java.util.List;

public class BillSelectActivity_055 extends BaseActivity implements XListView.IXListViewListener{

	private BillListAdapter adapter;
	private TextView btnCharge;
	/**
	 * "0" means consumption bills and "1" points bills; the callback keeps only rows whose type
	 * equals this value, and the charge button branches on it.
	 */
	private String consumeType = "0";
	private XListView listView;
	/**
	 * Mirrors the state of the latest request: "0" replaces the list, "1" prepends and "2"
	 * appends.
	 */
	private String listState = "0";
	private TextView tvRestCount; // 消费账单里的剩余金钱
	private String jiFen;//积分
	private String yuE;//余额
	
	DataBackCallBack dataBackCallback = new DataBackCallBack() {
		
		@Override
		public void updateUI(String jiFen, String yuE) {
			// Kept in fields so the tab handlers can show these values again without a new
			// request.
			BillSelectActivity_055.this.jiFen = jiFen;
			BillSelectActivity_055.this.yuE = yuE;
			tvRestCount.setText("账户余额："+yuE+"元");
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_bill_select);
		getJiFenYuE(dataBackCallback);
		getUserInformation();
		initTitleView();
		// 默认的是消费金额
		initData("0", "0");

	}
	
	private void initTitleView(){
		setTitleName("账单查询");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		ivBtnRight.setVisibility(View.VISIBLE);
		
		listView = (XListView) findViewById(R.id.lv_bill_content);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		
		btnCharge = (TextView) findViewById(R.id.btn_charge); // 充值按钮
		
		rgXuanZe.setVisibility(View.VISIBLE);
		rgXuanZe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.btnArt:
					kemu_type = "1";
					break;
				case R.id.btnSci:
					kemu_type = "2";
					break;
				default:
					break;
				}
			}
		});
		rbLeft.setText("消费账单");
		rbRight.setText("积分账单");
		
		// 充值按钮屏蔽
		btnCharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// In consumption mode the button only shows a toast; any other value opens the
				// points rule screen.
				if(("0").equals(consumeType)){
					T.showShort(context, "开发中，敬请期待");
				}else{
					AsyncTaskUtil.getInstance().startActivity(context, IntegrationRuleActivity_054.class, null, null);
				}
			}
		});
		tvRestCount = (TextView) findViewById(R.id.tv_rest_count);
	}

	/**
	 * 选择的是消费金额
	 */
	public void onLeftClick(View v) {
		consumeType = "0";
		findViewById(R.id.rightLine).setBackgroundColor(
				getResources().getColor(R.color.white));
		findViewById(R.id.leftLine).setBackgroundColor(
				getResources().getColor(R.color.title_bg_color));
		tvRestCount.setText("账户余额："+yuE+"元");
		btnCharge.setText("充值");
		btnCharge.setBackground(getResources().getDrawable(R.drawable.j_charge_green_selector));
		// An empty fid with state "0" reloads from scratch, replacing the rows the other tab
		// showed.
		initData("", "0");
	}

	/**
	 * 选择的是积分
	 */
	public void onRightClick(View v) {
		consumeType = "1";
		findViewById(R.id.rightLine).setBackgroundColor(
				getResources().getColor(R.color.title_bg_color));
		findViewById(R.id.leftLine).setBackgroundColor(
				getResources().getColor(R.color.white));
		tvRestCount.setText("当前积分："+jiFen+"分");
		btnCharge.setText("如何获取积分");
		btnCharge.setBackground(getResources().getDrawable(R.drawable.j_charge_red_selector));
		initData("", "0");
	}

	/**
	 * 账单查询
	 */
	private void initData(String fid, String state) {
		// Set before the asynchronous call so that callback knows how to merge the response.
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("bill/getBill");
		BillReqBean requestBean = new BillReqBean();
		BillBaseReqBean baseRequestBean = new BillBaseReqBean();
		baseRequestBean.setType(type);
		baseRequestBean.setUser_id(user_id);
		baseRequestBean.setFid(fid);
		baseRequestBean.setState(state);
		requestBean.setBody(baseRequestBean);
		rb.setBsrqBean(requestBean);

		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, BillResBean.class);
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			// Both are stopped whatever gesture started the request, so either spinner ends; when
			// the body is null the list stays unchanged.
			listView.stopLoadMore();
			listView.stopRefresh();
			BillResBean resBean = (BillResBean) resbean;
			if (resBean.getBody() != null) {
				
				List<GGbill> list = resBean.getBody();
				List<GGbill> beans = new ArrayList<GGbill>();
				for (GGbill gGbill : list) {
					// Rows for the other tab are dropped; in points mode only bills with type "1"
					// are kept.
					if (gGbill.getType().equals(consumeType)) {
						beans.add(gGbill);
					}
				}
				// The first response creates the adapter with its rows; only later responses
				// consult listState.
				if (adapter == null) {
					adapter = new BillListAdapter(context, beans);
					listView.setAdapter(adapter);
				} else {
					if ("0".equals(listState)) {
						adapter.replaceData(beans);
					} else if ("1".equals(listState)) {
						adapter.addDataAtFront(beans);
					} else if ("2".equals(listState)) {
						adapter.addData(beans);
					}
				}
			}
		}
	};

	@Override
	public void onRefresh() {
		// Refresh sends the first, newest shown bill's id with state "1" so new rows are
		// prepended; with no rows it falls back to a full load.
		if (adapter != null && adapter.getPhoneList() != null && adapter.getPhoneList().size() > 0) {
			// 下拉刷新列表
			initData(((GGbill) adapter.getPhoneList().get(0)).getId(), "1");
		} else {
			initData("0", "0");
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more sends the last shown bill's id with state "2" so older rows are appended; an
		// empty list again triggers a full load.
		if (adapter != null && adapter.getPhoneList() != null && adapter.getPhoneList().size() > 0) {
			// 上拉加载列表
			initData(((GGbill) adapter.getPhoneList().get(adapter.getPhoneList().size() - 1)).getId(),
					"2");
		} else {
			initData("0", "0");
		}
	}
}
