/*
 * Runs a major search screen: the user types a name, may pick a degree and a subject category from
 * drop-down dialogs, and results load into a pull-to-refresh list. onCreate requests both option
 * lists, whose callbacks build degreeList and xkmlList; the choice dialogs then store the picked
 * item in degreeBean or xkmlBean. getMajorData folds the name, those picks, an anchor id and a
 * state code into one request, and callback merges the reply into the adapter according to
 * listState. A new search, onResume, refresh and load-more all go through getMajorData and differ
 * only in the anchor id and state code they pass.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.FocusedMajorListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.FocusedMajorBaseResBean;
import com.zb.gaokao.model.FocusedMajorResBean;
import com.zb.gaokao.model.GetDropListBaseResBean;
import com.zb.gaokao.model.GetDropListResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MajorSelectBaseReqBean;
import com.zb.gaokao.model.MajorSelectReqBean;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * 按专业找页面
 */
public class MajorSelectActivity_012 extends BaseActivity implements XListView.IXListViewListener {
	//---------------------上拉加载
	private XListView lvMajor;
	/**
	 * Built from the first reply that has a body and reused afterwards; while it is null,
	 * onRefresh and onLoadMore treat the list as empty.
	 */
	private FocusedMajorListAdapter adapterMajor;

	private RelativeLayout laydelete; // 清空文本框的按钮
	private EditText majorName; // 专业名称
	private LinearLayout layMoreCondition; // 显示更多搜索条件的布局

	
	private TextView btnShowMore; // 显示更多搜索条件
	private ImageView ivShowMore; // 显示更多搜索条件下面图标
	private TextView tvDegree; // 学位点击项
	private TextView tvXKLB; // 学科门类点击选项
	/**
	 * The last items picked in the dialogs; while one is null, getMajorData sends no filter for
	 * it.
	 */
	private DropListBaseResBean degreeBean;
	private DropListBaseResBean xkmlBean;
	/**
	 * Each stays null until its callback gets a reply with a body, and each such reply builds a
	 * new list.
	 */
	private List<DropListBaseResBean> degreeList ;
	private  List<DropListBaseResBean> xkmlList ;
	/**
	 * Flipped by btnShowMore; true while layMoreCondition is visible.
	 */
	private boolean isMoreShown = false;
	private String majorZyName;
	/**
	 * State code of the most recent getMajorData call, which callback reads to decide how the
	 * reply is merged.
	 */
	private String listState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_major_select);
		// Both option requests start before initView; the dialogs have items only once these
		// callbacks have filled degreeList and xkmlList.
		initDropListData("8", context,degreeCallback);//创建学位选择list
		initDropListData("9", context,xkmlCallback);//创建学科门类选择list
		initView();
	}
	
	/**
	 * Turns each code/name pair in the reply into a DropListBaseResBean with id set to the code,
	 * so a picked item's id is the value later sent as the degree filter. A reply with a null body
	 * leaves degreeList unchanged.
	 */
	ICallBack degreeCallback = new ICallBack(){

		@Override
		public void updateUI(Object resbean) {
			GetDropListResBean resBean = (GetDropListResBean)resbean;
			if(null != resBean && null != resBean.getBody()){
				degreeList = new ArrayList<DropListBaseResBean>();
				for (GetDropListBaseResBean baseResBean : resBean.getBody()) {
					DropListBaseResBean itemBean = new DropListBaseResBean();
					itemBean.setId(baseResBean.getCode());
					itemBean.setName(baseResBean.getName());
					degreeList.add(itemBean);
				}
			}
			
		}};
		
		public void onDegreeChooseClick(View v) {
			DialogUtil.getInstance().showDropListDialog("", context, degreeList, degreeCall);
		}

		
		/**
		 * Same conversion as degreeCallback, filling xkmlList, whose ids are later sent as the
		 * category filter.
		 */
		ICallBack xkmlCallback = new ICallBack(){ 

		@Override
		public void updateUI(Object resbean) {
			GetDropListResBean resBean = (GetDropListResBean)resbean;
			if(null != resBean && null != resBean.getBody()){
				xkmlList = new ArrayList<DropListBaseResBean>();
				for (GetDropListBaseResBean baseResBean : resBean.getBody()) {
					DropListBaseResBean itemBean = new DropListBaseResBean();
					itemBean.setId(baseResBean.getCode());
					itemBean.setName(baseResBean.getName());
					xkmlList.add(itemBean);
				}
			}
			
		}};
		
		public void onXKMLChooseClick(View v) {
			DialogUtil.getInstance().showDropListDialog("", context, xkmlList, xkmlCall);
		}

		/**
		 * Shows the picked name and keeps the item, so the next getMajorData call filters by its
		 * id.
		 */
		DialogCallBackRes degreeCall = new DialogCallBackRes() {
			@Override
			public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {
				tvDegree.setText(dropListBaseResBean.getName());
				degreeBean = dropListBaseResBean;
			}
			@Override
			public void upDateUI(BaseResponseBean bean, int code) {
				
			}
		};
		
		DialogCallBackRes xkmlCall = new DialogCallBackRes() {
			@Override
			public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {
				tvXKLB.setText(dropListBaseResBean.getName());
				xkmlBean = dropListBaseResBean;
			}
			
			@Override
			public void upDateUI(BaseResponseBean bean, int code) {
				
			}
		};

	/**
	 * 初始化组件
	 */
	private void initView() {
		setTitleName("按专业查");
		layMoreCondition = (LinearLayout) findViewById(R.id.lay_more_condition);
		btnShowMore = (TextView) findViewById(R.id.btn_show_more);
		ivShowMore = (ImageView) findViewById(R.id.iv_show_more);
		lvMajor = (XListView) findViewById(R.id.lv_major_content);
		tvDegree = (TextView) findViewById(R.id.tv_degree);
		tvXKLB = (TextView) findViewById(R.id.tv_xklb);
		laydelete = (RelativeLayout) findViewById(R.id.lay_delete);
		majorName = (EditText) findViewById(R.id.et_major_name);
		// 设置加载更多和下拉刷新功能
		lvMajor.setPullLoadEnable(true);
		lvMajor.setPullRefreshEnable(true);
		lvMajor.setXListViewListener(this);

		// Each row opens the major details screen, passing the row's id and name in a
		// MajorDetailsTransBean under the key "MajorDetailsTransBean".
		lvMajor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MajorDetailsTransBean transBean = new MajorDetailsTransBean();
				FocusedMajorBaseResBean itemBean = (FocusedMajorBaseResBean) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				transBean.setId(itemBean.getId());
				transBean.setMajorName(itemBean.getName());
				bundle.putSerializable("MajorDetailsTransBean",transBean);
				AsyncTaskUtil.getInstance().startActivity(MajorSelectActivity_012.this.context, MajorDetailsActivity_028.class, null, bundle);
			}
		});

		btnShowMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each click flips isMoreShown and changes the panel visibility, button text and
				// arrow icon together, so all three match the flag.
				if (!isMoreShown) {
					isMoreShown = true;
					layMoreCondition.setVisibility(View.VISIBLE);
					btnShowMore.setText("收起");
					ivShowMore.setImageDrawable(getResources().getDrawable(R.drawable.touch_up));
				} else {
					isMoreShown = false;
					layMoreCondition.setVisibility(View.GONE);
					btnShowMore.setText("更多搜索条件");
					ivShowMore.setImageDrawable(getResources().getDrawable(R.drawable.touch_down));
				}
			}
		});
	}

	/**
	 * 清空专业名称输入框
	 * 
	 */
	public void onLayDeleteClick(View v) {
		// After this, a search with the empty field is rejected by onMajorSearchClick.
		majorName.setText("");
		majorName.clearFocus();
		btnClose.setVisibility(View.GONE);
	}

	// ------------------------搜索按钮点击事件
	public void onMajorSearchClick(View v) {
		// Whitespace-only input counts as empty: "  " trims to "", so only a toast is shown and no
		// request is sent.
		if ("".equals(majorName.getText().toString().trim())) {
			T.showShort(context, "请输入要查询的专业名称");
			return;
		}
		// A new search passes anchor "0" and state "0", so callback replaces the whole list.
		getMajorData("0","0");
	}

	private void getMajorData(String fid, String state) {
		// The name is read on every call, so refresh and load-more also send whatever the field
		// holds now, along with the current degree and category picks.
		majorZyName = majorName.getText().toString().trim() + "";
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("specialtyabout/getSpecialtyList");
		MajorSelectReqBean request = new MajorSelectReqBean();
		MajorSelectBaseReqBean reqBean = new MajorSelectBaseReqBean();
		reqBean.setName(majorZyName);
		if(null != degreeBean){
			reqBean.setDegree(degreeBean.getId());
		}
		if(null != xkmlBean){
			reqBean.setXkml(xkmlBean.getId());
		}
		reqBean.setFid(fid);
		reqBean.setFstate(state);
		reqBean.setUser_id(user_id);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		// The reply is parsed as FocusedMajorResBean and handed to callback.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, FocusedMajorResBean.class);
	}
	

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			// Both indicators are stopped before the body is checked, so they end even when the
			// reply has no body.
			lvMajor.stopLoadMore();
			lvMajor.stopRefresh();
			FocusedMajorResBean resBean = (FocusedMajorResBean) resbean;
			if (resBean.getBody() != null) {
				// The first reply with a body builds the adapter from the whole reply and reveals
				// lay_title whatever listState is; only later replies are merged by state.
				if (adapterMajor == null) {
					findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
					adapterMajor = new FocusedMajorListAdapter(MajorSelectActivity_012.this.context, resBean);
					lvMajor.setAdapter(adapterMajor);
				} else {
					// State "0" replaces the rows, "2" appends after the last row and "1" inserts
					// before the first; any other value leaves the list as it is.
					if ("0".equals(listState))
						adapterMajor.replaceData(resBean.getBody());
					else if ("2".equals(listState))
						adapterMajor.addData(resBean.getBody());
					else if ("1".equals(listState))
						adapterMajor.addDataAtFront(resBean.getBody());
				}
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reruns the search with the current field and picks, replacing
		// the list; the empty-field check is only in onMajorSearchClick, so this call can send an
		// empty name.
		getMajorData("0", "0");
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh anchors on the id of the first item and asks for entries in front of it.
		// With an empty list nothing is requested and the indicator stops.
		if (adapterMajor != null && adapterMajor.getList() != null && adapterMajor.getList().size() > 0) {
			getMajorData(((FocusedMajorBaseResBean) adapterMajor.getList().get(0)).getId(), "1");
		} else {
			lvMajor.stopRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more anchors on the last row's id with state "2": if the last row has id "57", fid
		// "57" is sent and the reply is appended. With no rows nothing is requested and the
		// indicator stops.
		if (adapterMajor != null && adapterMajor.getList() != null && adapterMajor.getList().size() > 0) {
			getMajorData(((FocusedMajorBaseResBean) adapterMajor.getList().get(adapterMajor.getList().size() - 1)).getId(), "2");
		} else {
			lvMajor.stopLoadMore();
		}
	}
}
