/*
 * Lists the schools of a generated volunteer plan, each row showing name with code, a fixed type
 * placeholder, planned admissions, whether the school accepts adjustment, and a nested list of its
 * specialties. The data comes from the response body at construction or from replaceData, and each
 * row gets a fresh GenerateVolunterSubListAdapter that receives isAvoidVisiable unchanged.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.appwidget.ListViewForListView;
import com.zb.gaokao.model.GenerateVolunterBaseResBean;
import com.zb.gaokao.model.GenerateVolunterResBean;

import java.util.List;

public class AvoidSameListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<GenerateVolunterBaseResBean> list;
	/**
	 * Passed to each nested sub-list adapter; this class does not read it otherwise.
	 */
	private boolean isAvoidVisiable = false;
	
	public AvoidSameListAdapter(Context context, GenerateVolunterResBean resBean, boolean isAvoidVisiable) {
		mContext = context;
		list = resBean.getBody();
		this.isAvoidVisiable = isAvoidVisiable;
	}
	
	public void replaceData(List<GenerateVolunterBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<GenerateVolunterBaseResBean> getList() {
		return list;
	}
	
	@Override
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_generate_volunter_list_school, null);
			
			holder = new Holder();
			
			holder.ivSchoolIcon = (ImageView) convertView.findViewById(R.id.iv_icon_school);
			holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
			holder.tvSchoolType = (TextView) convertView.findViewById(R.id.tv_school_type);
			holder.tvPlanCount = (TextView) convertView.findViewById(R.id.tv_school_feature);
			holder.tvIsAdapter = (TextView) convertView.findViewById(R.id.tv_adapter);
			
			holder.lvSubItem = (ListViewForListView) convertView.findViewById(R.id.lv_sub_content);
			
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		GenerateVolunterBaseResBean itemBean = list.get(position);
		
		// The code goes in full-width brackets, e.g. name A with code 10001 shows A（10001）.
		holder.tvSchoolName.setText(itemBean.getGxName()+"（"+itemBean.getGxCode()+"）");
		
		holder.tvSchoolType.setText("院校类型：-");
		holder.tvPlanCount.setText("计划录取："+itemBean.getPlanNumber()+"人");
		
		// Only the exact string "1" counts as 是; null or any other value shows 否.
		String isAdapter = "1".equals(itemBean.getIsRegulate()) ? "是" : "否";
		holder.tvIsAdapter.setText("服从调剂："+isAdapter);
		
		holder.lvSubItem = (ListViewForListView) convertView.findViewById(R.id.lv_sub_content);
		// A new sub-adapter is built on every bind, so a recycled row never keeps the previous
		// school's specialties.
		GenerateVolunterSubListAdapter subListAdapter = new GenerateVolunterSubListAdapter(mContext, list.get(position).getSpecialtyList(),isAvoidVisiable);
		holder.lvSubItem.setAdapter(subListAdapter);
		
		
		return convertView;
	}
	
	public class Holder{
		ImageView ivSchoolIcon;
		TextView tvSchoolName,tvSchoolType,tvPlanCount,tvIsAdapter;
		ListViewForListView lvSubItem;
	}

}
