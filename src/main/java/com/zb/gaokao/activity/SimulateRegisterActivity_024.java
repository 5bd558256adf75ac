/*
 * Simulated application screen that sends the user's year, score, province and subject type to the
 * smregister/getSimulateRegister method and lists the returned batches. onCreate loads the
 * inherited user fields before initData builds the request from them, and the callback fills the
 * score line, the recommendation text and the list adapter.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SimulateRegisterListAdapter;
import com.zb.gaokao.model.SimulateRegisterBaseReqBean;
import com.zb.gaokao.model.SimulateRegisterInfo;
import com.zb.gaokao.model.SimulateRegisterReqBean;
import com.zb.gaokao.model.SimulateRegisterResBean;

public class SimulateRegisterActivity_024 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before initData, whose request reads currentYear, score, gx_areadata_id and
		// kemu_type.
		getUserInformation();
		setContentViewItem(R.layout.j_activity_simulate_register);
		initTitleView();
		initData();
	}
	private void initTitleView() {
		setTitleName("模拟填报");
	}
	
	private void initData(){
		RequestBean rb = new RequestBean();
		rb.setMethodname("smregister/getSimulateRegister");
		SimulateRegisterReqBean request = new SimulateRegisterReqBean();
		SimulateRegisterBaseReqBean reqBean = new SimulateRegisterBaseReqBean();
		reqBean.setYear(currentYear);
		reqBean.setScore(score);
		reqBean.setProvinceId(gx_areadata_id);
		reqBean.setKemuType(kemu_type);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, SimulateRegisterResBean.class);
	}
	
	ICallBack callback = new ICallBack() {
		
		@Override
		public void updateUI(Object resbean) {
			TextView tvscore = (TextView)findViewById(R.id.tv_ss_score);
			TextView tvAlert = (TextView)findViewById(R.id.tv_alert);
			tvscore.setText("您当前的成绩为"+score+"分，根据您的成绩，匹配您您最适合填报批次");
			SimulateRegisterResBean resBean= (SimulateRegisterResBean)resbean;
			for(int i=0;i<resBean.getBody().size();i++){
				SimulateRegisterInfo itemBean = (SimulateRegisterInfo) resBean.getBody().get(i);
				// Only the first item with state "0" sets the recommendation, because later
				// matches find the alert text already filled; for states "1", "0", "0" the second
				// item's batch is shown.
				if("0".equals(itemBean.getState())&&TextUtils.isEmpty(tvAlert.getText().toString())){
					tvAlert.setText("根据您当前的成绩，您最适合填报 第"+itemBean.getPi_ci()+"批 "+itemBean.getPi_ci_type()+" 院校。");
				}
			}
			ListView lvSimulateRegister = (ListView)findViewById(R.id.lv_get_integration_list); 
			// The adapter receives the same alert view along with the result list.
			SimulateRegisterListAdapter adapter = new SimulateRegisterListAdapter(context,resBean.getBody(),(TextView)findViewById(R.id.tv_alert));
			lvSimulateRegister.setAdapter(adapter);
		}
	};
	
}
