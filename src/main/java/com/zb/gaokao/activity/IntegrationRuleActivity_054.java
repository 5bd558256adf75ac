/*
 * Shows the points rules in two lists, ways to earn points and ways to spend them, along with the
 * user's current points. onCreate sets the layout, title and list views, then starts two requests.
 * The rules request is handled by callback, and the inherited getJiFenYuE is handed
 * dataBackCallback to fill in the points line.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.IntegrationRuleListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.model.IntegrationRuleInfo;
import com.zb.gaokao.model.IntegrationRuleResBean;
import com.zb.gaokao.util.DataBackCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则界面 054
 */
public class IntegrationRuleActivity_054 extends BaseActivity {

	// 定义页面组件
	private ListViewForScrollView lvGetIntegration;
	private ListViewForScrollView lvConsumeIntegration;

	// 积分回调函数
	DataBackCallBack dataBackCallback = new DataBackCallBack() {

		// Only the points value is shown; the second argument, yuE, is not used here.
		@Override
		public void updateUI(String jiFen, String yuE) {

			TextView tvIntegration = (TextView) findViewById(R.id.tv_my_integration);
			tvIntegration.setText("我的积分:" + jiFen + "分");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_integration_rule);
		initTitleView();
		// initView must run before initListData so both list fields are set by the time the rules
		// response arrives.
		initView();
		initListData();
		getJiFenYuE(dataBackCallback);
	}

	/**
	 * 初始化所有组件
	 */
	private void initView() {
		lvGetIntegration = (ListViewForScrollView) findViewById(R.id.lv_get_integration_list);
		lvConsumeIntegration = (ListViewForScrollView) findViewById(R.id.lv_consume_integration_list);
	}

	private void initTitleView() {
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("积分规则");
	}

	/**
	 * 预加载初始化列表数据
	 */
	private void initListData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("integrationrule/getIntegrationRule");
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback,
				true, IntegrationRuleResBean.class);
	}

	/**
	 * 界面更新回调函数
	 */
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {

			IntegrationRuleResBean resBean = (IntegrationRuleResBean) resbean;

			// Without a body neither list gets an adapter, and both stay empty.
			if (resBean.getBody() != null) {
				// 数据获取成功
				List<IntegrationRuleInfo> list = resBean.getBody();

				List<IntegrationRuleInfo> getList = new ArrayList<IntegrationRuleInfo>();
				List<IntegrationRuleInfo> consumeList = new ArrayList<IntegrationRuleInfo>();

				// Rules with type "1" go to the earning list and every other type goes to the
				// spending list. For example, types 1, 2, 1 give two earning rows and one spending
				// row, each in response order.
				for (IntegrationRuleInfo integrationRuleInfo : list) {
					if (integrationRuleInfo.getType().equals("1")) {
						getList.add(integrationRuleInfo);
					} else {
						consumeList.add(integrationRuleInfo);
					}
				}

				IntegrationRuleListAdapter integrationAdapter = new IntegrationRuleListAdapter(
						context, getList);
				lvGetIntegration.setAdapter(integrationAdapter);

				IntegrationRuleListAdapter consumeAdapter = new IntegrationRuleListAdapter(
						context, consumeList);
				lvConsumeIntegration.setAdapter(consumeAdapter);

			}
		}
	};
}
