/*
 * Lists the user's orders in a pull-to-refresh list and opens the detail of a tapped order.
 * getData sends the order-list request for username, and its reply arrives in callBack. callBack
 * creates the adapter on the first reply and swaps the list in on later ones, then ends the list's
 * refresh and load-more states and updates the shown refresh time. The title-bar refresh button,
 * pull-to-refresh and load-more all call getData; they differ only in the isShowProgress value
 * they set first. A row tap sends a bill-detail request that names BillDetialActivity as its
 * target.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.billdetial.BillDetialReqBean;
import com.android.ordermeal.bean.billdetial.BillDetialResBean;
import com.android.ordermeal.bean.confirmorder.ConfirmOrderReqBean;
import com.android.ordermeal.bean.orderedlist.OrderedListReqBean;
import com.android.ordermeal.bean.orderedlist.OrderedListResBean;
import com.bean.AsyncTaskUtil;
import com.bean.UserInfoResBean;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;

import java.util.List;

import org.belnevio.ordermeal.adapter.CommonAdapter;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.DialogCallBackRes;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.utils.Utils;
import org.belnevio.ordermeal.view.XListView;

public class MainOrderActivity extends FrameActivity implements XListView.IXListViewListener {
	private XListView listView = null;
	private MyAdapter adapter = null;
	private OrderedListResBean bean = null;
	String orderId = null;
	/**
	 * Passed to executeInterface as its progress argument. It is true for the first load and for
	 * the refresh button, and false for the list's own pull and load-more gestures.
	 */
	private Boolean isShowProgress = true;
	private String orderIdString = null;

	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean,int businessCode) {
			if(resultBean!=null){
				bean = (OrderedListResBean) resultBean;
				// The adapter is created on the first non-null reply and reused afterwards. A null
				// reply skips everything here, including stopRefresh.
				if (adapter == null) {
					adapter = new MyAdapter(MainOrderActivity.this);
					// setList runs before setAdapter, so the list is assigned before the view
					// first asks getCount for it.
					adapter.setList(bean.getList());
					listView.setAdapter(adapter);
				}else{
					adapter.setList(bean.getList());
					adapter.notifyDataSetChanged();
				}
				// stopRefresh ends both the pull and the load-more state, because either gesture
				// may have started this request. onLoad then updates the refresh-time label.
				stopRefresh();
				onLoad();
			}
			
		}  
	};

	DialogCallBackReq callbackToComment = new DialogCallBackReq() {
		@Override
		public void rightClick(String flag) {
		}

		@Override
		public void leftClick(String flag) {

		}

		@Override
		public void upDateUI(BaseRequestBean bean) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_order);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		setMyMessageTitle();
		setTitleName("我的订单");
		btnRight.setText("刷新");
		btnRight.setVisibility(View.VISIBLE);
		/**
		 * 刷新
		 */
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShowProgress = true;
				getData();
			}
		});
		// 我的账单
		findViewById(R.id.bills).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainOrderActivity.this, MainBillActivity.class));
			}
		});
		listView = (XListView) findViewById(R.id.listView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("flag", "MainOrderActivity");
				BillDetialReqBean infoBean = new BillDetialReqBean();
				// Business code "14" selects the bill-detail request. Unlike getData, this call
				// passes a target activity class and a bundle instead of a callback, and it asks
				// for the progress indicator.
				infoBean.setBusinessCode("14");
				infoBean.setFlag("0");
				// Builds the detail request for the tapped row: the row's name is its order number
				// (getItemAtPosition skips the list's header rows).
				infoBean.setUserName(username);
				infoBean.setBillId(((UserInfoResBean) parent.getItemAtPosition(position)).getUsername());
				AsyncTaskUtil.getInstance().executeInterface(MainOrderActivity.this, BillDetialActivity.class, infoBean.toRequest(), bundle, null, true, BillDetialResBean.class);
			}
		});

		/**
		 * 确定
		 */
		DialogCallBackRes callbackFromConfirmOrder = new DialogCallBackRes() {
			@Override
			public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {
			}

			@Override
			public void upDateUI(BaseResponseBean bean, int code) {
				ConfirmOrderReqBean confirmOrderReqBean = new ConfirmOrderReqBean();
				confirmOrderReqBean.setFlag("0");
				confirmOrderReqBean.setOrderId(orderIdString);
				confirmOrderReqBean.setBusinessCode("25");
			}
		};

		/**
		 * 长按事件
		 */
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return true;
			}
		});
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }
	
	
	@Override
	protected void onStop() {
		super.onStop();
		// The guard covers a stop that happens before the first reply has created the adapter.
		if (adapter != null)
			adapter.clearBitmap();
	}

	private void getData() {
		OrderedListReqBean infoBean = new OrderedListReqBean();
		infoBean.setBusinessCode("4");
		infoBean.setUserName(username);
		// A new request bean with business code "4" is built on every call. The reply is parsed as
		// OrderedListResBean and routed to callBack.
		AsyncTaskUtil.getInstance().executeInterface(this, null, infoBean.toRequest(), null, callBack.forRequest(infoBean), isShowProgress, OrderedListResBean.class);
	}

	private void onLoad() {
		// Shows the time saved by the previous load, then stores the current time, so the label
		// always lags one load behind. For example, the first load shows "无更新历史" and stores T1;
		// the next load shows T1 and stores T2.
		SharedPreferences share = getSharedPreferences("User_Informations", Context.MODE_PRIVATE);
		listView.setRefreshTime(share.getString("order_refresh_time", "无更新历史"));
		String dateTime = Utils.getSystemDataTime();
		share.edit().putString("order_refresh_time", dateTime).commit();
	}

	private void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Both list gestures send the same full order-list request; no page or offset is added.
		isShowProgress = false;
		getData();
	}

	@Override
	public void onLoadMore() {
		isShowProgress = false;
		getData();
	}

	public class MyAdapter extends CommonAdapter {
		/**
		 * Holds the row being bound in getView, kept as a field and reassigned on every call.
		 */
		private ViewHolder holder = null;
		private List<UserInfoResBean> list = null;

		public MyAdapter(Context c) {
			super(c);
		}

		public void setList(List<UserInfoResBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// Depends on setList having been called; callBack does this before the adapter is
			// attached.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.main_order_group_item, null);
				holder.orderId = (TextView) convertView.findViewById(R.id.orderId);
				holder.order_name = (TextView) convertView.findViewById(R.id.order_name);
				convertView.setTag(holder);
			}
			// order_name shows each item's getUsername() value.
			holder.order_name.setText(list.get(position).getUsername());
			return convertView;
		}

		public final class ViewHolder {
			public TextView orderId;
			public TextView order_name;
		}
	}
}
