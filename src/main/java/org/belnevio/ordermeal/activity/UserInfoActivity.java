/*
 * Shows the user's login name, contact name and saved phone/address entries, and lets the user
 * add, delete or edit them. Every request goes through AsyncTaskUtil and comes back to the single
 * callBack, which switches on the business code. Code 6 loads business info, 20 confirms a delete,
 * and 21 confirms an add and reloads. Each load also replaces the static
 * MainTabActivity.contactWaylist that the order form reads. Editing the name opens
 * UpdateMessageActivity, and any return from it triggers a reload.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoReqBean;
import com.android.ordermeal.bean.businessinfo.BusinessInfoResBean;
import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.bean.AsyncTaskUtil;
import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackReq;
import org.belnevio.ordermeal.userface.ICallBack;
import org.belnevio.ordermeal.utils.OrderMealsApplication;
import org.belnevio.ordermeal.view.MyListView;

public class UserInfoActivity extends BaseActivity {
	private TextView userName = null;
	/** 真实姓名 */
	private TextView userRealName = null;
	private MyListView listViewTel = null;
	private MyAdapter adapter = null;
	private Button addContacts = null;
	/**
	 * Null until the first code 6 reply arrives; the edit button does nothing before then.
	 */
	private BusinessInfoResBean bean = null;
	private DialogCallBackReq dialogCallBack = null;
	private Button btn_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.main_user_info);
		OrderMealsApplication.getInstance().addActivity(this);
		getUserInformation();
		userName = (TextView) findViewById(R.id.userName);
		userRealName = (TextView) findViewById(R.id.user_realName);
		// Runs after getUserInformation, since the request carries username.
		getData();
		setTitleName("我的信息");

		btn_edit = (Button) findViewById(R.id.btn_edit);
		btn_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bean == null) {
					return;
				}
				Intent intent = new Intent(UserInfoActivity.this,
						UpdateMessageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", bean);
				intent.putExtras(bundle);
				// Any return from the edit screen, whatever its result code, leads to getData in
				// onActivityResult.
				startActivityForResult(intent, 0);
			}
		});

		btnLeft.setVisibility(View.VISIBLE);
		listViewTel = (MyListView) findViewById(R.id.listViewTel);
		addContacts = (Button) findViewById(R.id.addContacts);

		dialogCallBack = new DialogCallBackReq() {

			@Override
			public void upDateUI(BaseRequestBean bean) {
				// Turns the contact entered in the dialog into an add request, with code 21, flag
				// 0 and the current user name; the reply lands in callBack case 21.
				ContactWayReqBean infoBean = (ContactWayReqBean) bean;
				infoBean.setUserName(username);
				infoBean.setBusinessCode("21");
				infoBean.setFlag("0");
				AsyncTaskUtil.getInstance().executeInterface(UserInfoActivity.this, null, infoBean.toRequest(), null, callBack.forRequest(infoBean), true, BaseResponseBean.class);
			}

			@Override
			public void rightClick(String info) {
			}

			@Override
			public void leftClick(String info) {
			}
		};

		addContacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.getInstance().showAddContactWayDialog(
						UserInfoActivity.this, dialogCallBack);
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

	ICallBack callBack = new ICallBack() {

		@Override
		public void updateUI(BaseResponseBean resultBean, int businessCode) {
			switch (businessCode) {
			case 6:
				bean = (BusinessInfoResBean) resultBean;
				// Publishes the fresh list so SumbitOrderActivity can read it when it is created.
				MainTabActivity.contactWaylist = bean.getList();
				update();
				if (bean.getList() != null) {
					// The adapter is created on the first non-null list and afterwards only
					// repointed and invalidated; a null list leaves the previous rows on screen.
					if (adapter == null) {
						adapter = new MyAdapter(UserInfoActivity.this,
								bean.getList());
						listViewTel.setAdapter(adapter);
					} else {
						adapter.setList(bean.getList());
						adapter.notifyDataSetInvalidated();
					}
				}
				break;
			case 20:
				// Removes the row whose delete was pressed last, as recorded in adapter.index,
				// without reloading from the server.
				adapter.list.remove(adapter.index);
				adapter.notifyDataSetChanged();
				Toast.makeText(UserInfoActivity.this, "删除成功！",
						Toast.LENGTH_SHORT).show();
				break;
			case 21:
				Toast.makeText(UserInfoActivity.this, "添加成功！",
						Toast.LENGTH_SHORT).show();
				// Reloads from the server so the list includes the new entry.
				getData();
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes after every returning activity, so a name changed in UpdateMessageActivity
		// shows up here.
		getData();
	}

	/**
	 * Shows the login name and the business name from the latest code 6 reply; callers must have
	 * set bean first.
	 */
	private void update() {
		userName.setText(username);
		userRealName.setText(bean.getBusinessName());
	}

	private void getData() {
		BusinessInfoReqBean bean = new BusinessInfoReqBean();
		bean.setBusinessCode("6");
		bean.setFlag("0");
		bean.setUserName(username);
		AsyncTaskUtil.getInstance().executeInterface(this, null, bean.toRequest(), null, callBack.forRequest(bean), true, BusinessInfoResBean.class);
	}

	/**
	 * Binds contact entries to telphone_item rows and sends code 20 delete requests. It holds the
	 * list reference it is given, so case 20 removes from that same list.
	 */
	public class MyAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;

		private ViewHolder holder = null;

		private List<ContactWayReqBean> list = null;

		public MyAdapter(Context c, List<ContactWayReqBean> mList) {
			mInflater = LayoutInflater.from(c);
			list = mList;
		}

		public void setList(List<ContactWayReqBean> mList) {
			list = mList;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {

			return list.get(position);
		}

		public long getItemId(int position) {

			return position;
		}
		/**
		 * Position of the last row whose delete button was pressed; read by callBack case 20 and
		 * overwritten by each press.
		 */
		int index = 0;
		public View getView(final int position, View convertView, ViewGroup parent) {
			// 当为null的时候再重新声明
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.telphone_item, null);
				holder.telphone = (TextView) convertView
						.findViewById(R.id.telphone);
				holder.address = (TextView) convertView
						.findViewById(R.id.address);
				holder.txt_tel_index = (TextView) convertView.findViewById(R.id.txt_tel_index);
				holder.delete = (Button) convertView.findViewById(R.id.delete);
				convertView.setTag(holder);
			}

			// The addition runs before the concatenation, so position 0 shows "1:".
			holder.txt_tel_index.setText(position+1+":");
			holder.telphone.setText("电话:"
					+ list.get(position).getBusinessTelephone());
			holder.address.setText("地址:"
					+ list.get(position).getBusinessAddress());
			// The listener is set again on every bind, so it captures the current position rather
			// than the one the recycled view showed first.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					index = position;
					// The delete request needs only the entry id and the user name, with code 20
					// and flag 0.
					ContactWayReqBean infoBean = new ContactWayReqBean();
					infoBean.setBusinessCode("20");
					infoBean.setFlag("0");
					infoBean.setId(list.get(position)
							.getId());
					infoBean.setUserName(username);
					AsyncTaskUtil.getInstance().executeInterface(UserInfoActivity.this, null, infoBean.toRequest(), null, callBack.forRequest(infoBean), true, BaseResponseBean.class);
				}
			});
			return convertView;
		}

		public final class ViewHolder {
			public TextView telphone;
			public TextView address;
			public Button delete;
			public TextView txt_tel_index;
		}
	}
}
