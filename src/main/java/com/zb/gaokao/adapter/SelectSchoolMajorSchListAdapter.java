/*
 * Shows a flat list of schools with the same row layout used for school groups elsewhere, filling
 * in the school id and name, the area and the admission probability. Data is supplied by a
 * constructor and can later be appended, prepended or replaced, and each change triggers a redraw.
 * Rows are recycled through Holder, which caches the row's views once per inflated view.
 */
package com.zb.gaokao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.SelectSchMajSchoolBaseResBean;
import com.zb.gaokao.model.SelectSchMajSchoolResBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  录取院校adapter<br>
 *
 */
public class SelectSchoolMajorSchListAdapter extends BaseAdapter{
	private Context mContext;
	private List<SelectSchMajSchoolBaseResBean> list;
	
	public SelectSchoolMajorSchListAdapter(Context context,SelectSchMajSchoolResBean bean) {
		this.mContext = context;
		// Keeps the response body list by reference, so appending later changes that same list.
		this.list = bean.getBody();
	}
	
	public SelectSchoolMajorSchListAdapter(Context context,List<SelectSchMajSchoolBaseResBean> list) {
		this.mContext = context;
		this.list = list;
	}
	
	/**
	 * 往结尾添加数据
	 * @param list
	 */
	public void addData(List<SelectSchMajSchoolBaseResBean> list) {
		// Starts an empty list when none is held, but the argument must not be null because addAll
		// throws on null.
		if (this.list==null) {
			this.list = new ArrayList<SelectSchMajSchoolBaseResBean>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 往开头添加数据
	 * @param list
	 */
	public void addDataAtFront(List<SelectSchMajSchoolBaseResBean> list) {
		// Puts the given schools first and the previous ones after, so old [A,B] plus [C] gives
		// [C,A,B].
		List<SelectSchMajSchoolBaseResBean> originList = this.list;
		this.list = new ArrayList<SelectSchMajSchoolBaseResBean>();
		this.list.addAll(list);
		if (originList != null) {
			this.list.addAll(originList);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 替换数据
	 * @param list
	 */
	public void replaceData(List<SelectSchMajSchoolBaseResBean> list) {
		// Stores the caller's list by reference, and null is allowed because getCount then reports
		// zero.
		this.list = list;
		notifyDataSetChanged();
	}
	
	public List<SelectSchMajSchoolBaseResBean> getList() {
		return list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, which keeps getView from reading a missing list.
		return list==null ? 0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongViewCast")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		Holder holder;
		// Views are looked up once per inflated row and reused through the tag on recycled rows.
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.j_item_select_sch_maj_school, null);
			holder = new Holder();
			holder.tvSchoolName = (TextView) v.findViewById(R.id.tv_school_name);
			holder.tvArea = (TextView) v.findViewById(R.id.tv_area);
			holder.tvPercent = (TextView) v.findViewById(R.id.tv_percent);
			holder.tvXueKe = (TextView) v.findViewById(R.id.tv_xueke);
			holder.tvCengCi = (TextView) v.findViewById(R.id.tv_cengci);
			holder.tvPlanCount = (TextView) v.findViewById(R.id.tv_plan_count);
			holder.ivSchoolIcon = (ImageView) v.findViewById(R.id.iv_school_bg);
			holder.btnChooseAdmit = (Button) v.findViewById(R.id.btn_choose_admit);
			holder.cbCheckMaj = (CheckBox) v.findViewById(R.id.cb_check_maj);
			holder.lvMaj = (ListView) v.findViewById(R.id.lv_maj);
			
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		// The name line joins id and name with a space, so id 10001 and name X show "10001 X".
		SelectSchMajSchoolBaseResBean bean = list.get(position);
		holder.tvSchoolName.setText(bean.getId()+" "+bean.getName());
		holder.tvArea.setText(bean.getGx_areadata_id());
		holder.tvPercent.setText("录取概率："+bean.getPercent());
		// Subject range, level and plan are always shown as the fixed "--", whatever the bean
		// holds.
		holder.tvXueKe.setText("学科范围："+"--");
		holder.tvCengCi.setText("办学层次："+"--");
		holder.tvPlanCount.setText("计划："+"--");
		return v;
	}

	public class Holder {
		TextView tvSchoolName;
		TextView tvArea;
		TextView tvPercent;
		TextView tvXueKe;
		TextView tvCengCi;
		TextView tvPlanCount;
		ImageView ivSchoolIcon;
		Button btnChooseAdmit;
		CheckBox cbCheckMaj;
		ListView lvMaj;
	}
}
