/*
 * Shows the current user's simulated application list as an avoid-collision view. onCreate loads
 * the user data, sets up the list and sends one "mysimulateregister/getMySimulateRegister"
 * request. The callback fills a GenerateVolunterListAdapter from the response.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.GenerateVolunterListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.model.GenerateVolunterResBean;
import com.zb.gaokao.model.GetMysimulateRegisterBaseReqBean;
import com.zb.gaokao.model.GetMysimulateRegisterReqBean;

/**
 * 防撞车
 */
public class AvoidSameActivity_038 extends BaseActivity{

	private GenerateVolunterListAdapter adapter;
	private ListViewForScrollView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before getData, which reads user_id for the request.
		getUserInformation();
		setContentViewItem(R.layout.j_activity_avoid_same);
		initView();
		getData();
	}
	
	private void initView(){
		setTitleName("防撞车");
		listView = (ListViewForScrollView) findViewById(R.id.lv_content);
	}
	
	private void getData(){
		RequestBean bean = new RequestBean();
		bean.setMethodname("mysimulateregister/getMySimulateRegister");
		GetMysimulateRegisterReqBean request = new GetMysimulateRegisterReqBean();
		GetMysimulateRegisterBaseReqBean reqBean = new GetMysimulateRegisterBaseReqBean();
		// Sends fixed values: group "3", type "1" and an empty id.
		reqBean.setGroup_id("3");
		reqBean.setType("1");
		reqBean.setUser_id(user_id);
		reqBean.setId("");
		request.setBody(reqBean);
		request.setMd5("aaa");
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
				callback, true, GenerateVolunterResBean.class);
	}
	
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			GenerateVolunterResBean resBean = (GenerateVolunterResBean) resbean;
			if (resBean.getBody() != null) {
				// The first non-empty response creates the adapter and attaches it to the list.
				// Later responses only replace its data, and a null body leaves the list as it is.
				if (adapter == null) {
					adapter = new GenerateVolunterListAdapter(context, resBean, true);
					listView.setAdapter(adapter);
				} else {
					adapter.replaceData(resBean.getBody());
				}
			} 
		}
	};
}
