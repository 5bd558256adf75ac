/*
 * Shows one school's admission plan in a pull-to-refresh list and pages through it from a server.
 * onCreate reads the school bean from the intent, sets up the list, then asks for the first page
 * with state "0". getData saves the state in listState and sends the request, and the callback
 * merges the result into the adapter by that state: "0" replaces, "1" puts rows in front, "2"
 * appends. Refresh and load-more send the id of the first or last shown row as the anchor, and
 * tapping a row opens that major's details.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ZhaoShengCheckListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.SchoolInfoTransBean;
import com.zb.gaokao.model.ZhaoShengBaseReqBean;
import com.zb.gaokao.model.ZhaoShengBaseResBean;
import com.zb.gaokao.model.ZhaoShengReqBean;
import com.zb.gaokao.model.ZhaoShengResBean;

public class AdmitPlanActivity_034 extends BaseActivity implements
		XListView.IXListViewListener {

	private ZhaoShengCheckListAdapter adapter = null;
	private String listState;
	private SchoolInfoTransBean schoolTransBean;
	private XListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_admit_plan);
		getUserInformation();
		// getTransData has to run before initView and getData, because both read schoolTransBean;
		// if the extra is missing, the field stays null.
		getTransData();
		initView();
		getData("0", "0");
	}

	private void getTransData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("SchoolInfoTransBean")) {
				schoolTransBean = (SchoolInfoTransBean) bundle
						.getSerializable("SchoolInfoTransBean");
			}
		}
	}

	private void initView() {
		setTitleName("招生计划");
		listView = (XListView) findViewById(R.id.lv_content);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped row's id and major name are copied into a MajorDetailsTransBean,
				// which is passed under the key "MajorDetailsTransBean".
				MajorDetailsTransBean transBean = new MajorDetailsTransBean();
				ZhaoShengBaseResBean itemBean = (ZhaoShengBaseResBean) arg0
						.getAdapter().getItem(arg2);
				Bundle bundle = new Bundle();
				transBean.setId(itemBean.getId());
				transBean.setMajorName(itemBean.getZhuanYe());// 专业名称
				bundle.putSerializable("MajorDetailsTransBean", transBean);
				AsyncTaskUtil.getInstance().startActivity(context,
						MajorDetailsActivity_028.class, null, bundle);
			}
		});

		TextView tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
		tvSchoolName.setText(schoolTransBean.getSchoolName());
	}

	private void getData(String state, String fid) {
		// The callback reads listState later, so it is set before sending; a newer request
		// overwrites it, and an older response that arrives afterwards is then merged by the newer
		// state.
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("zhaosheng/getZhaoSheng");
		ZhaoShengReqBean request = new ZhaoShengReqBean();
		ZhaoShengBaseReqBean reqBean = new ZhaoShengBaseReqBean();
		reqBean.setUser_id(user_id);// 用户ID
		reqBean.setProvinceId(gx_areadata_id);// 省id
		reqBean.setName(schoolTransBean.getSchoolName());// 院校名称
		reqBean.setFid(fid);// 行的id
		reqBean.setFstate(state);// 1向上2向下
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);

		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, ZhaoShengResBean.class);
	}

	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Both spinners are stopped on every response, whichever gesture started the request.
			listView.stopLoadMore();
			listView.stopRefresh();
			ZhaoShengResBean resBean = (ZhaoShengResBean) resbean;
			if (resBean.getBody() != null) {
				// The first non-null body creates the adapter whatever the state; later bodies are
				// merged by listState, and any other state value leaves the list unchanged.
				if (adapter == null) {
					adapter = new ZhaoShengCheckListAdapter(context, resBean);
					listView.setAdapter(adapter);
				} else {
					if ("0".equals(listState)) {
						adapter.replaceData(resBean.getBody());
					} else if ("2".equals(listState)) {
						adapter.addData(resBean.getBody());
					} else if ("1".equals(listState)) {
						adapter.addDataAtFront(resBean.getBody());
					}
				}

			}

		}
	};

	@Override
	public void onRefresh() {
		// Refresh anchors on the top row's id with state "1"; an empty or missing list falls back
		// to a full load with "0", "0".
		if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
			getData("1",
					((ZhaoShengBaseResBean) adapter.getList().get(0))
							.getId());
		} else {
			getData("0", "0");
		}
	}

	@Override
	public void onLoadMore() {
		if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0) {
			// Load-more anchors on the last row, e.g. with 20 rows it sends the id at index 19
			// with state "2".
			getData(
					"2",
					((ZhaoShengBaseResBean) adapter.getList().get(
							adapter.getList().size() - 1)).getId());
		} else {
			getData("0", "0");
		}
	}
}
