/*
 * Shows the user's saved volunteer tables in a list that supports pull-to-refresh and
 * pull-to-load-more, and opens one when tapped. getData records in listState which kind of load is
 * in flight, then sends the user id, that state and an anchor id, fid. The shared callback
 * replaces, appends or prepends rows depending on listState. Refresh uses the first row's id as
 * its anchor and load-more uses the last row's. Tapping a row passes its batch details and id to
 * the table screen, and both buttons open the simulated filling screen.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.MySimulateRegisterListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.MySimulateRegisterBaseReqBean;
import com.zb.gaokao.model.MySimulateRegisterListBaseResBean;
import com.zb.gaokao.model.MySimulateRegisterListResBean;
import com.zb.gaokao.model.MySimulateRegisterReqBean;
import com.zb.gaokao.model.PiCiTransBean;

public class MyVoluntaryActivity_029 extends BaseActivity implements XListView.IXListViewListener,android.view.View.OnClickListener {
	/**列表*/
	private XListView listView;
	private MySimulateRegisterListAdapter adapter;
	/**0初始加载，2加载更多,1刷新*/
	private String listState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_my_voluntary);
		initView();
		// Initial load with anchor "0" and state "0", so the callback replaces the adapter's data.
		getData("0","0");
	}
	
	private void initView(){
		setTitleName("我的志愿表");
		listView=(XListView) findViewById(R.id.lv_content);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MySimulateRegisterListBaseResBean itemBean=(MySimulateRegisterListBaseResBean) parent.getAdapter().getItem(position);
				PiCiTransBean transBean=new PiCiTransBean();
				transBean.setPi_ci(itemBean.getPi_ci());
				transBean.setPi_ci_type(itemBean.getPi_ci_type());
				transBean.setVolunteerId(itemBean.getId());
				// Marks the table as opened from this list with volunteer type "2", together with
				// currentYear from the base class.
				transBean.setVolunteerType("2");
				transBean.setYear(currentYear);
				Bundle bundle=new Bundle();
				bundle.putSerializable("PiCiTransBean", transBean);
				AsyncTaskUtil.getInstance().startActivity(context,
						GenerateVolunterTableActivity_027.class, null, bundle);
			}
		});
		// The adapter exists before any request is made, so the callback's replace and add
		// branches apply from the first response onward.
		adapter = new MySimulateRegisterListAdapter(context);
		listView.setAdapter(adapter);
		findViewById(R.id.btn_mntb).setOnClickListener(this);
		findViewById(R.id.btn_cxpc).setOnClickListener(this);
	}
	
	private void getData(String fid, String state) {
		// listState is overwritten on each request, so a response is routed by the state of the
		// most recent call to getData.
		listState = state;
		// Ends any running pull animations before the request goes out.
		listView.stopLoadMore();
		listView.stopRefresh();
		RequestBean bean = new RequestBean();
		bean.setMethodname("mysimulateregister/getMySimulateRegisterList");
		MySimulateRegisterReqBean request = new MySimulateRegisterReqBean();
		MySimulateRegisterBaseReqBean reqBean = new MySimulateRegisterBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setState(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
				callback, true, MySimulateRegisterListResBean.class);
	}
	
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			MySimulateRegisterListResBean resBean = (MySimulateRegisterListResBean) resbean;
			// A null body leaves the list as it is. For example, with rows A and B shown, state
			// "1" and a response [Z] give Z, A, B, while state "2" and a response [C] give A, B,
			// C.
			if (resBean.getBody() != null) {
				if (adapter == null) {
					adapter = new MySimulateRegisterListAdapter(
							context, resBean);
					listView.setAdapter(adapter);
				} else if ("0".equals(listState)) {
					adapter.replaceData(resBean.getBody());
				} else if ("2".equals(listState)) {
					adapter.addData(resBean.getBody());
				} else if ("1".equals(listState)) {
					adapter.addDataAtFront(resBean.getBody());
				}
			}
		}
	};

	@Override
	public void onRefresh() {
		// Refreshing an empty list repeats the initial load, so pulling down can fetch the first page.
		if (adapter.getList() != null&&adapter.getList().size()>0) {
			getData(((MySimulateRegisterListBaseResBean) adapter.getList().get(0)).getId(), "1");
		} else {
			getData("0", "0");
		}
	}

	@Override
	public void onLoadMore() {
		// State "2" with the last item's id as the anchor: older rows are appended. An empty list
		// repeats the initial load.
		if (adapter.getList() != null&&adapter.getList().size()>0) {
			getData(((MySimulateRegisterListBaseResBean) adapter.getList().get(adapter.getList().size() - 1))
					.getId(), "2");
		} else {
			getData("0", "0");
		}
	}

	@Override
	public void onClick(View view) {
		// Both buttons open the same simulated filling screen with no extras.
		switch (view.getId()) {
		case R.id.btn_mntb:
			AsyncTaskUtil.getInstance().startActivity(context,
					SimulateRegisterActivity_024.class, null, null);
			break;
		case R.id.btn_cxpc:
			//模拟填报
			AsyncTaskUtil.getInstance().startActivity(context,
					SimulateRegisterActivity_024.class, null, null);
			break;
		default:
			break;
		}
	}
}
