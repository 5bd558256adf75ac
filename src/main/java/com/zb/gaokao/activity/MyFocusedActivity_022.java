/*
 * Shows the user's followed schools and followed majors in two pull-to-refresh lists, one visible
 * at a time. isSchoolFocused records which tab is showing and routes onRefresh and onLoadMore to
 * getSchoolData or getMajorData. Each loader records its state code and sends the user id, an
 * anchor id and that code; its callback creates the adapter from the first reply with a body and
 * then merges the reply by the recorded code. The school list loads in onCreate, while the major
 * list first loads when the right tab is clicked.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.FocusedMajorListAdapter;
import com.zb.gaokao.adapter.FocusedSchoolListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.FocusedMajorBaseResBean;
import com.zb.gaokao.model.FocusedMajorResBean;
import com.zb.gaokao.model.FocusedSchoolBaseReqBean;
import com.zb.gaokao.model.FocusedSchoolBaseResBean;
import com.zb.gaokao.model.FocusedSchoolReqBean;
import com.zb.gaokao.model.FocusedSchoolResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;

/**
 * 我的关注页面
 */
public class MyFocusedActivity_022 extends BaseActivity implements XListView.IXListViewListener{

	// ---------------------关注学校
	private XListView lvSchool;
	/**
	 * Null until the first school reply with a body; refresh and load-more treat null as an empty
	 * list.
	 */
	private FocusedSchoolListAdapter adapterSchool;
	// ---------------------关注专业
	private XListView lvMajor;
	/**
	 * Null until the first major reply with a body, which happens only after onRightClick has
	 * requested majors.
	 */
	private FocusedMajorListAdapter adapterMajor;
	/**
	 * Set by onLeftClick and onRightClick; decides which list refresh and load-more act on. Starts
	 * true to match the school list loaded in onCreate.
	 */
	private boolean isSchoolFocused = true;
	/**
	 * State code of the latest request for each list, read by that list's callback: "0" replaces,
	 * "2" appends, any other value prepends.
	 */
	private String schoolListState;
	private String majorListState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_my_focused);
		getUserInformation();
		initTitleView();
		// Only the school list is requested at start, with anchor "0" and state "0".
		getSchoolData("0", "0");
	}

	/**
	 * 初始化标题栏和列表
	 * 
	 */
	private void initTitleView() {
		setTitleName("我的关注");
		lvSchool = (XListView) findViewById(R.id.lv_school);
		lvMajor = (XListView) findViewById(R.id.lv_major);

		// 设置加载更多和下拉刷新功能
		lvSchool.setPullLoadEnable(true);
		lvSchool.setPullRefreshEnable(true);
		// Both lists share this activity as their listener, so onRefresh and onLoadMore cannot
		// tell which list fired and go by isSchoolFocused.
		lvSchool.setXListViewListener(this);

		lvMajor.setPullLoadEnable(true);
		lvMajor.setPullRefreshEnable(true);
		lvMajor.setXListViewListener(this);

		// Opens the school introduction screen with the row's id, name and state under the key
		// "SchoolIntroductionTransBean".
		lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				SchoolIntroductionTransBean schoolTransBean = new SchoolIntroductionTransBean();

				FocusedSchoolBaseResBean itemBean = (FocusedSchoolBaseResBean) parent.getAdapter().getItem(position);
				schoolTransBean.setId(itemBean.getId());
				schoolTransBean.setSchoolName(itemBean.getName());
				schoolTransBean.setState(itemBean.getState());
				L.e("........arg2..................." + position + ".................");
				L.e("........arg3..................." + id + ".................");
				L.e("........id..................." + itemBean.getId() + ".................");

				Bundle bundle = new Bundle();
				bundle.putSerializable("SchoolIntroductionTransBean", schoolTransBean);
				AsyncTaskUtil.getInstance().startActivity(MyFocusedActivity_022.this.context, SchoolIntroductionActivity_033.class, null, bundle);

			}
		});

		// Opens the major details screen with the row's id and name under the key
		// "MajorDetailsTransBean".
		lvMajor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MajorDetailsTransBean transBean = new MajorDetailsTransBean();
				FocusedMajorBaseResBean itemBean = (FocusedMajorBaseResBean) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				transBean.setId(itemBean.getId());
				transBean.setMajorName(itemBean.getName());
				bundle.putSerializable("MajorDetailsTransBean",transBean);
				AsyncTaskUtil.getInstance().startActivity(MyFocusedActivity_022.this.context, MajorDetailsActivity_028.class, null, bundle);
			}
		});

	}

	// ------------------请求关注学校
	private void getSchoolData(String fid, String state) {
		// Recorded before the request goes out so callback knows how to merge the reply.
		schoolListState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("mycollec/getMyCollectSchool");
		FocusedSchoolReqBean request = new FocusedSchoolReqBean();
		FocusedSchoolBaseReqBean reqBean = new FocusedSchoolBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setState(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		// The reply is parsed as FocusedSchoolResBean and handed to callback.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, FocusedSchoolResBean.class);
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			// Both indicators are stopped before the body is checked, so they end even for a reply
			// without a body.
			lvSchool.stopLoadMore();
			lvSchool.stopRefresh();
			FocusedSchoolResBean resBean = (FocusedSchoolResBean) resbean;
			if (resBean.getBody() != null) {
				// A newly built adapter still goes through the merge below: a first reply with
				// state "0" is used to build the adapter and is then passed to replaceData as
				// well.
				if (adapterSchool == null) {
					adapterSchool = new FocusedSchoolListAdapter(MyFocusedActivity_022.this.context, resBean);
					lvSchool.setAdapter(adapterSchool);
				}
				if ("0".equals(schoolListState)) {
					adapterSchool.replaceData(resBean.getBody());
				} else if ("2".equals(schoolListState)) {
					adapterSchool.addData(resBean.getBody());
				} else {
					adapterSchool.addDataAtFront(resBean.getBody());
				}
			}
		}
	};

	// ----------------------请求关注专业
	private void getMajorData(String fid, String state) {
		// Uses the same request bean types as the school loader; only the method name and the
		// reply class differ.
		majorListState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("mycollec/getMyCollectSpecialty");
		FocusedSchoolReqBean request = new FocusedSchoolReqBean();
		FocusedSchoolBaseReqBean reqBean = new FocusedSchoolBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setState(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, majorCallback, true, FocusedMajorResBean.class);
	}

	/**
	 * Same steps as callback, applied to the major list and majorListState.
	 */
	ICallBack majorCallback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			lvMajor.stopLoadMore();
			lvMajor.stopRefresh();
			FocusedMajorResBean resBean = (FocusedMajorResBean) resbean;
			if (resBean.getBody() != null) {
				if (adapterMajor == null) {
					adapterMajor = new FocusedMajorListAdapter(MyFocusedActivity_022.this.context, resBean);
					lvMajor.setAdapter(adapterMajor);
				}
				if ("0".equals(majorListState)) {
					adapterMajor.replaceData(resBean.getBody());
				} else if ("2".equals(majorListState)) {
					adapterMajor.addData(resBean.getBody());
				} else {
					adapterMajor.addDataAtFront(resBean.getBody());
				}
			}
		}
	};

	// ----------------点击切换列表
	public void onLeftClick(View v) {
		// Each tab click reloads its list from scratch with state "0", replacing what it showed,
		// then swaps the underline colours and which list is visible.
		isSchoolFocused = true;
		getSchoolData("0", "0");
		findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.white));
		lvMajor.setVisibility(View.GONE);
		lvSchool.setVisibility(View.VISIBLE);

	}

	public void onRightClick(View v) {
		isSchoolFocused = false;
		getMajorData("0", "0");
		findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.white));
		findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		lvSchool.setVisibility(View.GONE);
		lvMajor.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRefresh() {
		// Refresh anchors on the first item's id in the visible list. The state is set even when
		// the list is empty; then no request is sent and the indicator stops.
		if (isSchoolFocused) {
			schoolListState = "1";
			if (adapterSchool != null && adapterSchool.getList() != null && adapterSchool.getList().size() > 0)
				getSchoolData(((FocusedSchoolBaseResBean) adapterSchool.getList().get(0)).getId(), schoolListState);
			else
				lvSchool.stopRefresh();
		} else {
			majorListState = "1";
			if (adapterMajor != null && adapterMajor.getList() != null && adapterMajor.getList().size() > 0) {
				getMajorData(((FocusedMajorBaseResBean) adapterMajor.getList().get(0)).getId(), majorListState);
			} else {
				lvMajor.stopRefresh();
			}
		}

	}

	@Override
	public void onLoadMore() {
		if (isSchoolFocused) {
			schoolListState = "2";
			if (adapterSchool != null && adapterSchool.getList() != null && adapterSchool.getList().size() > 0) {
				// Load-more anchors on the last school's id with state "2": if the last row has id
				// "57", fid "57" is sent and the reply is appended. With no rows nothing is
				// requested.
				getSchoolData(((FocusedSchoolBaseResBean) adapterSchool.getList().get(adapterSchool.getList().size() - 1)).getId(), schoolListState);
			} else {
				lvSchool.stopLoadMore();
			}
		} else {
			majorListState = "2";
			if (adapterMajor != null && adapterMajor.getList() != null && adapterMajor.getList().size() > 0) {
				// Same anchoring as the school branch, using the last major's id; the reply is
				// appended to the major list.
				getMajorData(((FocusedMajorBaseResBean) adapterMajor.getList().get(adapterMajor.getList().size() - 1)).getId(), majorListState);
			} else {
				lvMajor.stopLoadMore();
			}
		}
	}
}
