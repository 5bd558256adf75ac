/*
 * Shows schools with their admission probability, each expanding to its majors, for one of three
 * tabs chosen by buttons. onCreate binds the three tab buttons and loads tab "0" at once. Each tab
 * click moves the coloured underline, stores the tab code in particularityId and sends a fresh
 * request. The request combines the inherited user_id, gx_areadata_id, kemu_type and score with
 * that code, and the callback builds a new adapter from each response.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.model.ChooseSchMajMajBaseResBean;
import com.zb.gaokao.model.ChooseSchMajSchBaseResBean;
import com.zb.gaokao.model.ChooseSchMajSchResBean;
import com.zb.gaokao.model.ChooseSchMajorBaseReqBean;
import com.zb.gaokao.model.ChooseSchMajorReqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择院校专业
 */
public class ChooseSchMajorActivity_045 extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Gets a brand-new adapter on every response, so old rows never mix with new ones.
	 */
	private ExpandableListView listView;
	/**
	 * Selected tab code sent as a string: "0" for 冲刺 (left line), "1" for 稳妥 (centre), "2" for 保底
	 * (right).
	 */
	private String particularityId = "0";// 0,冲刺,1,稳妥,2保底

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_choose_school_major);
		initView();
		initData();
	}

	/**
	 * All three tab buttons go to the same onClick, which tells them apart by view id.
	 */
	private void initView() {
		setTitleName("选择院校专业");

		findViewById(R.id.btn_chongci).setOnClickListener(this);
		findViewById(R.id.btn_wentuo).setOnClickListener(this);
		findViewById(R.id.btn_baodi).setOnClickListener(this);
		listView = (ExpandableListView) findViewById(R.id.exp_lv_content);
	}

	/**
	 * Resets all three underlines to white first, so only the tapped tab ends up highlighted; an
	 * unmatched id leaves all three white and keeps the previous code, but still re-requests.
	 */
	@Override
	public void onClick(View v) {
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
		// Runs even when the tab that is already selected is tapped again, so every tap costs one
		// network request.
		initData();
	}

	/**
	 * 按当前用户的生源地、科类、成绩和所选类型请求
	 */
	private void initData() {
		// 组装请求体
		RequestBean rb = new RequestBean();
		rb.setMethodname("specialtyscores/getScoredSchoolList");
		ChooseSchMajorReqBean request = new ChooseSchMajorReqBean();
		ChooseSchMajorBaseReqBean reqBean = new ChooseSchMajorBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setGx_areadata_id(gx_areadata_id);
		reqBean.setKemu_type(kemu_type);
		reqBean.setScore(score);
		// The tab code travels as the request's type field, so the server's list depends on which
		// tab was last chosen.
		reqBean.setType(particularityId);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		// 执行网络访问
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, ChooseSchMajSchResBean.class);
	}

	/**
	 * 院校(名称、录取概率)为组,其专业为子项
	 */
	ICallBack callback = new ICallBack() {
		// Each school becomes one group map and one list of children, added in the same order, so
		// children index i always belongs to group i; a school with percent 85 shows "录取概率：85%"
		// under its name.
		@Override
		public void updateUI(Object resbean) {
			ChooseSchMajSchResBean bean = (ChooseSchMajSchResBean) resbean;
			List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
			List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
			for (ChooseSchMajSchBaseResBean sch : bean.getBody()) {
				Map<String, String> group = new HashMap<String, String>();
				group.put("name", sch.getSchName());
				group.put("percent", "录取概率：" + sch.getPercent() + "%");
				groups.add(group);
				List<Map<String, String>> majors = new ArrayList<Map<String, String>>();
				for (ChooseSchMajMajBaseResBean maj : sch.getSpecialtyList()) {
					Map<String, String> child = new HashMap<String, String>();
					child.put("name", maj.getMajorName());
					majors.add(child);
				}
				children.add(majors);
			}
			// Group keys "name" and "percent" fill text1 and text2 of the platform two-line row;
			// each major's "name" fills text1 of the one-line child row.
			listView.setAdapter(new SimpleExpandableListAdapter(context, groups,
					android.R.layout.simple_expandable_list_item_2, new String[] { "name", "percent" },
					new int[] { android.R.id.text1, android.R.id.text2 }, children,
					android.R.layout.simple_list_item_1, new String[] { "name" }, new int[] { android.R.id.text1 }));
		}
	};
}
