/*
 * Feeds a list view with the majors of a generated application plan, one row per item in the list
 * it holds. The list is supplied at construction or swapped by replaceData, which refreshes the
 * view, and getCount and getItem treat a null list as empty. getView inflates the row layout only
 * when no recycled view is given and caches its four text views in a Holder stored as the view's
 * tag. It then writes the name, code and plan number, and, when the flag given at construction
 * allows it, how many students have already chosen the major.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.GenerateVolunterMajorInfo;
import com.zb.gaokao.util.Util;

import java.util.List;

public class GenerateVolunterSubListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GenerateVolunterMajorInfo> list;
	/**
	 * Set only by the constructor; when false the already-chosen count stays hidden for every row.
	 */
	private boolean isAvoidVisiable =false;

	public GenerateVolunterSubListAdapter(Context context, List<GenerateVolunterMajorInfo> data, boolean isAvoidVisiable) {
		this.mContext = context;
		this.list = data;
		this.isAvoidVisiable = isAvoidVisiable;
	}

	public void replaceData(List<GenerateVolunterMajorInfo> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<GenerateVolunterMajorInfo> getList(){
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_generate_volunter_list_major, null);
			holder = new Holder();
			holder.tvMajorName = (TextView) convertView.findViewById(R.id.tv_major_name);
			holder.tvMajorCode = (TextView) convertView.findViewById(R.id.tv_major_code);
			holder.tvMajorPlanCount = (TextView) convertView.findViewById(R.id.tv_major_plan_count);
			holder.tvAdmitCount = (TextView) convertView.findViewById(R.id.tv_admit_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		GenerateVolunterMajorInfo itemBean = list.get(position);
		// A non-null student type is appended in brackets after the name, e.g. name X with type T
		// gives 专业名称：X（招T考生）.
		if (itemBean.getStudentType() == null) {
			holder.tvMajorName.setText("专业名称：" + itemBean.getSpecialtyName());
		} else {
			holder.tvMajorName.setText("专业名称：" + itemBean.getSpecialtyName() + "（招" + itemBean.getStudentType() + "考生）");
		}
		holder.tvMajorCode.setText("代码：" + itemBean.getSpecialtyCode());
		holder.tvMajorPlanCount.setText("计划：" + itemBean.getPlanNumber());
		String admitCount = Util.convertNullToZero(itemBean.getStudentNumber());
		holder.tvAdmitCount.setVisibility(View.GONE);
		// Example: a student number of "3" with the flag true shows 已经有3人填报; with the flag false,
		// or a count of 0, the row stays hidden.
		if(Integer.parseInt(admitCount) > 0) {
			// The count row is hidden first, so a recycled row does not show text from an
			// earlier item.
			if(isAvoidVisiable) {
				holder.tvAdmitCount.setText("已经有" + admitCount + "人填报");
				holder.tvAdmitCount.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	public class Holder {
		TextView tvMajorName;
		TextView tvMajorCode;
		TextView tvMajorPlanCount;
		TextView tvAdmitCount;
	}

}
