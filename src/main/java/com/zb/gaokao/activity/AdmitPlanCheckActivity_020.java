/*
 * Lets a user search admission plans by province, subject category and school name, then lists the
 * returned majors with pull-to-refresh paging. A search builds a "zhaosheng/getZhaoSheng" request
 * from the inherited fields user_id, kemu_type and gx_areadata_id plus the typed name, and sends
 * it through AsyncTaskUtil. The shared callback then fills the list. The art and science buttons
 * write "1" or "2" into kemu_type, and the province dialog writes gx_areadata_id. Header and
 * footer pulls page before the first row's id or after the last row's id. Tapping a row opens
 * MajorDetailsActivity_028 with that row's id and major name.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ZhaoShengCheckListAdapter;
import com.zb.gaokao.appwidget.ListViewForScrollView;
import com.zb.gaokao.appwidget.PullToRefreshView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.ZhaoShengBaseReqBean;
import com.zb.gaokao.model.ZhaoShengBaseResBean;
import com.zb.gaokao.model.ZhaoShengReqBean;
import com.zb.gaokao.model.ZhaoShengResBean;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

public class AdmitPlanCheckActivity_020 extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private Button btnArt, btnSci;
	private EditText schoolName;
	private String schoolUserName;
	private ListViewForScrollView listView;
	private ZhaoShengCheckListAdapter adapter = null;
	private PullToRefreshView mPullToRefreshView;
	private String listState;
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_admit_plan_check);
		initView();
	}

	private void initView() {
		setTitleName("招生计划查询");
		schoolName = (EditText) findViewById(R.id.et_school_name);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		listView = (ListViewForScrollView) findViewById(R.id.lv_content);
		btnArt = (Button) findViewById(R.id.btn_art_choose);
		btnSci = (Button) findViewById(R.id.btn_sci_choose);
		// kemu_type must be non-null here. "2" selects science and any other value selects art,
		// which rewrites kemu_type to "1".
		if (kemu_type.equals("2")) {
			onSciClick(btnSci);
		} else {
			onArtClick(btnArt);
		}
		tvTitle = (TextView) findViewById(R.id.tv_title);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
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
	}

	/**
	 * Empties the school-name box and hides the inherited clear button.
	 */
	public void onLayDeleteClick(View v) {
		schoolName.setText("");
		schoolName.clearFocus();
		btnClose.setVisibility(View.GONE);
	}

	/**
	 * Highlights art and greys out science. The new category is only used by the next search and
	 * does not trigger a query itself.
	 */
	public void onArtClick(View v) {
		btnArt.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		btnArt.setTextAppearance(context, R.style.text_white_30px);
		btnSci.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
		btnSci.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "1";
	}

	public void onSciClick(View v) {
		btnSci.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		btnSci.setTextAppearance(context, R.style.text_white_30px);
		btnArt.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
		btnArt.setTextAppearance(context, R.style.text_gray_30px);
		kemu_type = "2";
	}

	public void onChooseAreaClick(View v) {
		DialogUtil.getInstance().selectProvinceDialog("请选择院校归属地", context,
				proLists, proCallback);
	}

	/**
	 * Rejects the search when no province is chosen or the id is "1", then when the name is blank.
	 * Otherwise it starts a fresh query with state "0" and row id "0".
	 */
	public void onSchoolSearchClick(View v) {

		schoolUserName = schoolName.getText().toString().trim() + "";
		if (TextUtils.isEmpty(gx_areadata_id) || gx_areadata_id.equals("1")) {
			T.showShort(context, "请选择地区");
			return;
		} else if (TextUtils.isEmpty(schoolUserName)) {
			T.showShort(context, "请输入要查询的院校名称");
			return;
		} else {
			getData("0", "0");
		}
	}

	/**
	 * state is stored in listState so that the callback knows whether to replace, append or
	 * prepend the returned rows. fid is the row id to page from.
	 */
	private void getData(String state, String fid) {
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("zhaosheng/getZhaoSheng");
		ZhaoShengReqBean request = new ZhaoShengReqBean();
		ZhaoShengBaseReqBean reqBean = new ZhaoShengBaseReqBean();
		reqBean.setUser_id(user_id);// 用户ID
		reqBean.setKeLei(kemu_type);// 科别
		reqBean.setProvinceId(gx_areadata_id);// 省id
		reqBean.setName(schoolUserName);// 院校名称
		reqBean.setFid(fid);// 行的id
		reqBean.setFstate(state);// 1向上2向下
		request.setBody(reqBean);
		request.setMd5("aaa");
		rb.setBsrqBean(request);

		// The callback below casts its result to ZhaoShengResBean, the class passed here.
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, ZhaoShengResBean.class);
	}

	/**
	 * The refresh spinner is stopped first, even when the body is null. The first non-null body
	 * creates the adapter and sets the title count, which is written only at that moment. After
	 * that, listState "0" replaces the rows, "2" appends them, and any other value prepends them.
	 * For example, a list of 20 rows pulled at the footer sends state "2" with row 20's id, and
	 * the reply is added after row 20.
	 */
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			mPullToRefreshView.onRefreshComplete();
			ZhaoShengResBean resBean = (ZhaoShengResBean) resbean;
			if (resBean.getBody() != null) {
				if (adapter == null) {
					adapter = new ZhaoShengCheckListAdapter(context, resBean);
					listView.setAdapter(adapter);
					tvTitle.setText("计划招生" + adapter.getList().size()
							+ "个专业");
				} else {
					if ("0".equals(listState)) {
						adapter.replaceData(resBean.getBody());
					} else if ("2".equals(listState)) {
						adapter.addData(resBean.getBody());
					} else {
						adapter.addDataAtFront(resBean.getBody());
					}
				}

			}

		}
	};

	/**
	 * Only the position-based overload acts. It stores the chosen province, which then satisfies
	 * the search check, and shows its name.
	 */
	DialogCallBackRes proCallback = new DialogCallBackRes() {

		@Override
		public void upDateUI(BaseResponseBean bean, int code) {

		}

		@Override
		public void upDateUI(DropListBaseResBean dropListBaseResBean, int code,
				int position) {
			proBean = dropListBaseResBean;
			gx_areadata_id = proBean.getId();
			provinceName = proBean.getName();
			TextView provinceNameTV = (TextView) findViewById(R.id.tv_area_choose);
			provinceNameTV.setText(provinceName);
		}
	};

	/**
	 * Pages after the last row's id. With no adapter or an empty list there is no id to page from,
	 * so it only ends the spinner.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (adapter != null && adapter.getList().size() > 0) {
			getData(
					"2",
					((ZhaoShengBaseResBean) adapter.getList().get(
							adapter.getList().size() - 1)).getId());
		} else {
			mPullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * Requests rows before the first row's id with state "1", and the callback prepends them.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (adapter != null && adapter.getList().size() > 0) {
			getData("1",
					((ZhaoShengBaseResBean) adapter.getList().get(0))
							.getId());
		} else {
			mPullToRefreshView.onRefreshComplete();
		}
	}

}
