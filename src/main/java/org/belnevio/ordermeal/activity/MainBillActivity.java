/*
 * Shows the user's bills: each onResume sends a code-5 list request, and the shared callBack fills
 * or refreshes the adapter and the total line. Tapping a row sends a code-7 detail request that
 * opens BillDetialActivity with the result. A long press stores the row's bill id and opens a
 * dialog whose callback sends a code-26 delete, after which callBack reloads the list. A header
 * row sits above the bills, so list positions are shifted down by one.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.billdetial.BillDetialReqBean;
import com.android.ordermeal.bean.billdetial.BillDetialResBean;
import com.android.ordermeal.bean.billlist.BillListReqBean;
import com.android.ordermeal.bean.billlist.BillListResBean;
import com.android.ordermeal.bean.billlist.BillResBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;

import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

/**
 * <p>
 * Description:用户账单
 * </p>
 */
public class MainBillActivity extends FrameActivity {

	private ListView listView = null;// listview
	private MyAdapter adapter = null;// 适配

	/**
	 * Latest list response; the click handlers index into it, so it stays null until the first
	 * code-5 response arrives.
	 */
	private BillListResBean bean = null;
	private TextView totalMoneyTextView = null;
	/**
	 * Set by the long press before the dialog opens and read by the dialog callback, so a delete
	 * always targets the last long-pressed row.
	 */
	private String billIdString = null;// 要删除的账单ID
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every resume, so returning from the detail screen or elsewhere shows current
		// bills.
		getData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_bill);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		setMyMessageTitle();
		setTitleName("我的账单");
		// The header reuses the row layout with its line image shown, and it is added as not
		// selectable before the adapter is set in the callback.
		View view = LayoutInflater.from(this).inflate(
				R.layout.main_bill_item, null);
		ImageView xian = (ImageView) view.findViewById(R.id.xian);
		xian.setVisibility(View.VISIBLE);// 设置线
		listView = (ListView) findViewById(R.id.listView);
		listView.addHeaderView(view, null, false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Removes the header offset: tapping the first bill gives arg2 = 1, which maps to
				// index 0.
				int position = arg2 - 1;
				if (position < bean.getList().size()) {
					BillDetialReqBean infoBean = new BillDetialReqBean();
					infoBean.setBusinessCode("7");
					infoBean.setBillId(bean.getList().get(position).getBillId());
					infoBean.setUserName(username);
					infoBean.setFlag("0");

					Bundle bundle = new Bundle();
					bundle.putString("flag", "MainBillActivity");
					// The bundle flag tells BillDetialActivity which screen opened it.
					AsyncTaskUtil.getInstance().executeInterface(MainBillActivity.this, BillDetialActivity.class, infoBean.toRequest(), bundle, null, true, BillDetialResBean.class);
				}

			}

		});

		// 删除账单的回调方法
		DialogCallBackRes callBackRes11 = new DialogCallBackRes() {

			@Override
			public void upDateUI(BaseResponseBean bean, int code) {
				// Ignores its arguments and sends a delete for billIdString; the response reaches
				// callBack under code 26.
				BillDetialReqBean billDetialReqBean = new BillDetialReqBean();
				billDetialReqBean.setFlag("0");
				billDetialReqBean.setBusinessCode("26");
				billDetialReqBean.setBillId(billIdString);
				billDetialReqBean.setUserName(username);
				AsyncTaskUtil.getInstance().executeInterface(MainBillActivity.this, null, billDetialReqBean.toRequest(), null, callBack.forRequest(billDetialReqBean), true, BaseResponseBean.class);
			}

			@Override
			public void upDateUI(DropListBaseResBean dropListBaseResBean,
					int code, int position) {
				
			}

		};
		// 长按账单列表
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				int position = arg2 - 1;
				billIdString = bean.getList().get(position)
						.getBillId();
				DialogUtil.getInstance().showDelectOrderBillDialog(
						MainBillActivity.this, callBackRes11);
				return true;
			}
		});
	}

	/**
	 * 获取我的账单信息
	 */
	private void getData() {

		BillListReqBean bean = new BillListReqBean();
		bean.setBusinessCode("5");
		bean.setUserName(username);
		bean.setFlag("0");
		// The response is handled by callBack, whose case 5 builds the list.
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BillListResBean.class);
	}

	/**
	 * 通用状态界面回调
	 */
	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {

			// The cases match the business codes set on requests: 5 for the list and 26 for a
			// delete; other codes do nothing.
			switch (businessCode) {
			case 5:// 账单列表
				// A null response leaves the previous list and totals on screen.
				if (resultBean == null) {
					break;
				}
				bean = (BillListResBean) resultBean;
				// 设置每个item的内容
				if (adapter == null) {
					adapter = new MyAdapter(MainBillActivity.this, bean.getList());
					listView.setAdapter(adapter);
				} else {

					adapter.setList(bean.getList());
					adapter.notifyDataSetChanged();

				}
				// 总共账单的数目跟金额
				totalMoneyTextView = (TextView) findViewById(R.id.allMoney11);
				// Example: totalNumber 3 and totalMoney 45 give "3份/45元".
				totalMoneyTextView.setText(bean.getTotalNumber() + "份/"
						+ bean.getTotalMoney() + "元");
				break;

			case 26:// 删除账单
				Toast.makeText(MainBillActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
				// Fetching the list again refreshes both the rows and the totals after the delete.
				getData();
				break;

			}
		}
	};

	public class MyAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private List<BillResBean> list;
		/**
		 * Shared across getView calls and only meaningful during one call.
		 */
		private ViewHolder holder = null;

		public final class ViewHolder {
			public TextView id;
			public TextView date;
			public TextView money;
		}

		public MyAdapter(Context c, List<BillResBean> mList) {
			this.mInflater = LayoutInflater.from(c);
			this.list = mList;
		}

		public void setList(List<BillResBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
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

			if (convertView != null) {
				// Recycled rows carry the ViewHolder stored in their tag when they were first
				// inflated.
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.main_bill_item, null);
				holder.id = (TextView) convertView.findViewById(R.id.id);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				convertView.setTag(holder);
			}
			holder.id.setText(list.get(position).getBillId());
			// Keeps the first ten characters; a billDate shorter than ten characters throws
			// StringIndexOutOfBoundsException.
			holder.date.setText(list.get(position).getBillDate().substring(0, 10));
			holder.money.setText(list.get(position).getBillMoney());
			return convertView;
		}

	}

}
