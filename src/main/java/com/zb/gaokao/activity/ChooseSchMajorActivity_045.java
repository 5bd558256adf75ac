package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.model.ChooseSchMajSchResBean;
import com.zb.gaokao.model.ChooseSchMajorBaseReqBean;
import com.zb.gaokao.model.ChooseSchMajorReqBean;

/**
 * 选择院校专业
 */
public class ChooseSchMajorActivity_045 extends BaseActivity implements
		View.OnClickListener {
	private ExpandableListView listView;
	/**
	 * Selected tab code sent as a string: "0" for 冲刺 (left line), "1" for 稳妥 (centre), "2" for 保底
	 * (right). Stays null until a tab is clicked.
	 */
	private String particularityId;// 0,冲刺,1,稳妥,2保底

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_choose_school_major);
		initView();
		initData();
	}

	private void initView() {
		setTitleName("选择院校专业");

		findViewById(R.id.btn_chongci).setOnClickListener(this);
		findViewById(R.id.btn_wentuo).setOnClickListener(this);
		findViewById(R.id.btn_baodi).setOnClickListener(this);
		listView = (ExpandableListView) findViewById(R.id.exp_lv_content);
	}

	@Override
	public void onClick(View v) {
		// Every underline is reset to white first, so after any click exactly one tab shows the
		// highlight colour.
		findViewById(R.id.view_leftLine).setBackgroundColor(
				getResources().getColor(R.color.white));
		findViewById(R.id.view_centerLine).setBackgroundColor(
				getResources().getColor(R.color.white));
		findViewById(R.id.view_rightLine).setBackgroundColor(
				getResources().getColor(R.color.white));
		switch (v.getId()) {
		case R.id.btn_chongci:
			findViewById(R.id.view_leftLine).setBackgroundColor(
					getResources().getColor(R.color.title_bg_color));
			particularityId = "0";
			break;
		case R.id.btn_wentuo:
			findViewById(R.id.view_centerLine).setBackgroundColor(
					getResources().getColor(R.color.title_bg_color));
			particularityId = "1";
			break;
		case R.id.btn_baodi:
			findViewById(R.id.view_rightLine).setBackgroundColor(
					getResources().getColor(R.color.title_bg_color));
			particularityId = "2";
			break;
		default:
			break;
		}

	}

	/**
	 * The request is built from fixed values (user "1", area "1", subject "0", score "502") and
	 * does not read particularityId, so picking a tab changes only the underline and never what is
	 * fetched.
	 */
	private void initData() {
		// 组装请求体
		RequestBean rb = new RequestBean();
		rb.setMethodname("specialtyscores/getScoredSchoolList");
		ChooseSchMajorReqBean request = new ChooseSchMajorReqBean();
		ChooseSchMajorBaseReqBean reqBean = new ChooseSchMajorBaseReqBean();
		reqBean.setUser_id("1");
		reqBean.setGx_areadata_id("1");
		reqBean.setKemu_type("0");
		reqBean.setScore("502");
		reqBean.setType("0");
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		// 执行网络访问
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, ChooseSchMajSchResBean.class);
	}

	/**
	 * The response is only cast here; nothing is put into listView.
	 */
	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			ChooseSchMajSchResBean bean = (ChooseSchMajSchResBean) resbean;
		}
	};
}
