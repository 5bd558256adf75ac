/*
 * Fetches simulated-registration results for the user and lists them. initData posts a
 * "smregister/getSimulateRegister" request with the year fixed to "2015" and the score, province
 * id and subject type taken from fields this class does not declare. callback then fills the list
 * from the response body.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SimulateRegisterListAdapter;
import com.zb.gaokao.model.SimulateRegisterBaseReqBean;
import com.zb.gaokao.model.SimulateRegisterReqBean;
import com.zb.gaokao.model.SimulateRegisterResBean;

public class SchoolAutoRecommendActivity_044 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_simulate_register);
		initTitleView();
		initData();
	}

	private void initTitleView() {
		setTitleName("选择批次");
	}

	private void initData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("smregister/getSimulateRegister");
		SimulateRegisterReqBean request = new SimulateRegisterReqBean();
		SimulateRegisterBaseReqBean reqBean = new SimulateRegisterBaseReqBean();
		reqBean.setYear("2015");
		// score, gx_areadata_id and kemu_type are not assigned in this class, so they hold
		// whatever the inherited fields contain when onCreate runs.
		reqBean.setScore(score);
		reqBean.setProvinceId(gx_areadata_id);
		reqBean.setKemuType(kemu_type);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, SimulateRegisterResBean.class);
	}

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			SimulateRegisterResBean resBean = (SimulateRegisterResBean) resbean;
			// A new adapter is built from the response body on each callback, replacing any
			// previous one.
			ListView lvSimulateRegister = (ListView) findViewById(R.id.lv_get_integration_list);
			SimulateRegisterListAdapter adapter = new SimulateRegisterListAdapter(
					context, resBean.getBody(), null);
			lvSimulateRegister.setAdapter(adapter);
		}
	};

}
