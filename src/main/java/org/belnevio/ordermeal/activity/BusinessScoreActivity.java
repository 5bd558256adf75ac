/*
 * Shows the ratings a business has received. On creation it sends a score query for the business
 * id from the launching intent, and the response callback fills three rating-count labels and a
 * list of scored orders. The inner adapter draws each order row and reuses row views through a
 * view holder stored in each row's tag. Tapping a row sends a bill-detail request for that order,
 * with BillDetialActivity as the target screen. The click handler reads the response bean that the
 * callback stores, so row clicks depend on a response having arrived.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.billdetial.BillDetialReqBean;
import com.android.ordermeal.bean.billdetial.BillDetialResBean;
import com.android.ordermeal.bean.businessscore.BusinessScoreItemResBean;
import com.android.ordermeal.bean.businessscore.BusinessScoreReqBean;
import com.android.ordermeal.bean.businessscore.BusinessScoreResBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.List;

import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.DefaultData;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class BusinessScoreActivity extends BaseActivity {
	private MyAdapter adapter = null;
	private ListView listView = null;
	private TextView bestTextView = null;
	private TextView goodtTextView = null;
	private TextView nomalTextView = null;
	/**
	 * Last score response. The callback sets it and the row click handler reads it to map a
	 * position to an order id, so it stays null until the first response.
	 */
	private BusinessScoreResBean bean = null;
	/**
	 * Business id from the "bussId" extra, sent as the request's business name in getData.
	 */
	private String bussID = null;

	/**
	 * Adapter over the response's item list. setList only swaps the backing list, so callers must
	 * then call notifyDataSetChanged, as updateUI does.
	 */
	public class MyAdapter extends BaseAdapter {

		private final LayoutInflater mInflater;
		private List<BusinessScoreItemResBean> list;

		public MyAdapter(Context c, List<BusinessScoreItemResBean> mList) {
			mInflater = LayoutInflater.from(c);
			list = mList;
		}

		public void setList(List<BusinessScoreItemResBean> list) {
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

		/**
		 * The holder is a field that is reassigned on every getView call, so it only ever points
		 * at the row currently being bound.
		 */
		private ViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its holder in the tag. A new row is inflated, its
			// five text views are looked up once, and the holder is stored in the tag for reuse.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.business_score_item,
						null);
				holder.orderId = (TextView) convertView
						.findViewById(R.id.orderId);
				holder.date = (TextView) convertView.findViewById(R.id.date);
				holder.total = (TextView) convertView.findViewById(R.id.total);
				holder.score = (TextView) convertView.findViewById(R.id.score);
				holder.scoreText = (TextView) convertView
						.findViewById(R.id.scoreText);
				convertView.setTag(holder);
			}
			holder.orderId.setText(list.get(position).getOrderId());
			holder.date.setText(list.get(position).getDate());
			// Builds the quantity and price text, e.g. number 2 and money 30 show as "2份/30元".
			holder.total.setText(list.get(position).getNumber() + "份/"
					+ list.get(position).getMoney() + "元");
			// The displayed score text is looked up in DefaultData.getScoreText() using the item's
			// score as the key.
			holder.score.setText(DefaultData.getScoreText().get(
					list.get(position).getScore()));
			holder.scoreText.setText(list.get(position).getScoreText());
			return convertView;
		}

		public final class ViewHolder {
			public TextView orderId;
			public TextView date;
			public TextView total;
			public TextView score;
			public TextView scoreText;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.business_score);
		// Precondition: the launching intent must carry extras, otherwise getExtras() returns null
		// and this line throws.
		bussID = getIntent().getExtras().getString("bussId");
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		// The query is sent before the views below are looked up; the labels and list are only
		// touched later, when the response callback runs.
		getData();
		setTitleName("商户评价");
		btnLeft.setVisibility(View.VISIBLE);
		bestTextView = (TextView) findViewById(R.id.best);
		goodtTextView = (TextView) findViewById(R.id.good);
		nomalTextView = (TextView) findViewById(R.id.nomal);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				BillDetialReqBean infoBean = new BillDetialReqBean();
				infoBean.setBusinessCode("14");
				// arg2 is the clicked position and indexes the response's list, which is the same
				// list the adapter shows.
				infoBean.setBillId(bean.getList().get(arg2).getOrderId());
				infoBean.setFlag("0");
				Bundle bundle = new Bundle();
				bundle.putString("flag", "MainBillActivity");
				// The bundle flag, the target activity and the bill-detail response class go to
				// AsyncTaskUtil; no callback is passed for this request.
				AsyncTaskUtil.getInstance().executeInterface(BusinessScoreActivity.this, BillDetialActivity.class, infoBean.toRequest(), bundle, null, true, BillDetialResBean.class);
			}
		});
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

	ICallBack callBack = new ICallBack() {
		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			// 刷新界面
			bean = (BusinessScoreResBean) resultBean;
			// A missing count shows as zero, e.g. a null best count gives "非常好（0次）" while 5 gives
			// "非常好（5次）"; the same applies to good and normal.
			if (bean.getBest() == null) {
				bestTextView.setText("非常好（0次）");
			} else {
				bestTextView.setText("非常好（" + bean.getBest() + "次）");
			}
			if (bean.getGood() == null) {
				goodtTextView.setText("好（0次）");
			} else {
				goodtTextView.setText("好（" + bean.getGood() + "次）");
			}
			if (bean.getNomal() == null) {
				nomalTextView.setText("一般（0次）");
			} else {
				nomalTextView.setText("一般（" + bean.getNomal() + "次）");
			}
			if (bean != null && bean.getList() != null) {
				// The first response creates and attaches the adapter. Later responses reuse it,
				// swapping the list and notifying it so the ListView redraws.
				if (adapter == null) {
					adapter = new MyAdapter(BusinessScoreActivity.this,
							bean.getList());
					listView.setAdapter(adapter);
				} else {
					adapter.setList(bean.getList());
					adapter.notifyDataSetChanged();
				}
			} else {
				// Shown when the response has no item list; the labels above have still been
				// updated.
				Toast.makeText(BusinessScoreActivity.this, "没有数据",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 构建商户评价的查询参数
	private void getData() {
		// This local request bean hides the response field of the same name.
		BusinessScoreReqBean bean = new BusinessScoreReqBean();
		bean.setBusinessCode("15");
		bean.setFlag("0");
		// username is inherited from BaseActivity and filled by getUserInformation, so onCreate
		// calls that before getData.
		bean.setUserName(username);
		bean.setBusinessName(bussID);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BusinessScoreResBean.class);
	}

}
