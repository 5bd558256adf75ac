/*
 * Shows the result of a simulated application: a header built from the student's details and the
 * batch passed in the intent, followed by a list filled from a network call. onCreate reads the
 * extras, sets the layout, writes the header and then sends the request. The shared callback
 * receives the parsed response and binds it to the list through an adapter.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.GenerateVolunterListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.model.GenerateVolunterResBean;
import com.zb.gaokao.model.GetMysimulateRegisterBaseReqBean;
import com.zb.gaokao.model.GetMysimulateRegisterReqBean;
import com.zb.gaokao.model.PiCiTransBean;

/**
 * 生成志愿表:结果返回列表
 */
public class GenerateVolunterTableActivity_027 extends BaseActivity {

	// 定义页面组件
	private ListViewForScrollView listView;
	private GenerateVolunterListAdapter adapter;
	private TextView tvIntroduce;

	// 获取传递过来的bundle
	private Bundle bundle;
	// 获取前面传递过来的数据信息
	private PiCiTransBean transBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// transBean must be read before initView and getData, since both use it. The layout must
		// be set before initView looks up its views.
		getBundleData();
		getUserInformation();
		setContentViewItem(R.layout.j_activity_generate_volunter_table);
		initView();
		getData();
	}

	/**
	 * 获取通过bundle传递过来的数据信息
	 */
	private void getBundleData() {
		bundle = getIntent().getExtras();

		// Only a serializable extra under the key "PiCiTransBean" sets transBean, so the caller
		// must pass it: initView and getData read it without a check.
		if (null != bundle && bundle.containsKey("PiCiTransBean")) {
			transBean = (PiCiTransBean) bundle.getSerializable("PiCiTransBean");
		}
	}

	/**
	 * 初始化页面的组件
	 */
	private void initView() {
		setTitleName("生成志愿表");
		listView = (ListViewForScrollView) findViewById(R.id.lv_content);
		tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
		// A kemu_type of "1" shows 文科, and any other value, null included, shows 理科. The batch
		// type and number come from transBean.
		String string = name
				+ " 同学 \n您本次成绩是 "
				+ score
				+ " 分  "
				+ "\n科目： "
				+ ("1".equals(kemu_type) ? "文科" : "理科") + "\n批次：" + transBean.getPi_ci_type()
				+ " 第" + transBean.getPi_ci() + "批\n模拟填报的结果如下 ：";
		tvIntroduce.setText(string);
	}

	/**
	 * 网络获取数据
	 */
	private void getData() {

		RequestBean requestBean = new RequestBean();
		requestBean.setMethodname("mysimulateregister/getMySimulateRegister");

		GetMysimulateRegisterReqBean request = new GetMysimulateRegisterReqBean();
		GetMysimulateRegisterBaseReqBean baseReq = new GetMysimulateRegisterBaseReqBean();

		baseReq.setUser_id(user_id);
		// The record is identified by the volunteer type and id carried in transBean, together
		// with the user id and group "3".
		baseReq.setType(transBean.getVolunteerType());
		baseReq.setId(transBean.getVolunteerId());
		baseReq.setGroup_id("3");
		request.setBody(baseReq);
		request.setMd5("aaa");
		requestBean.setBsrqBean(request);

		AsyncTaskUtil.getInstance().executeInterface(context, null, requestBean, null, callback, true,
				GenerateVolunterResBean.class);
	}

	/**
	 * 界面更新数据
	 */
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {

			GenerateVolunterResBean resBean = (GenerateVolunterResBean) resbean;
			// A response with no body leaves the list without an adapter, so the page shows only
			// the header text.
			if (resBean.getBody() != null) {

				adapter = new GenerateVolunterListAdapter(context, resBean, false);
				listView.setAdapter(adapter);
			}
		}
	};

}
