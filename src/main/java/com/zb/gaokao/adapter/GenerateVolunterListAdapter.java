/*
 * Backs the generated application-form list, one row per GenerateVolunterBaseResBean that shows
 * the choice order, school code and name, planned intake and whether the student accepts
 * reassignment. Each row holds a nested ListViewForListView of the school's specialties, filled by
 * a new GenerateVolunterSubListAdapter on every bind. The isAvoidVisiable flag given at
 * construction is passed to every one of those sub-adapters.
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

/**
 * 志愿表列表适配器
 * 
 */
public class GenerateVolunterListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GenerateVolunterBaseResBean> list;
	/**
	 * Set only through the constructor and handed to each sub-adapter unchanged.
	 */
	private boolean isAvoidVisiable = false;

	/**
	 * f must be non-null; its body list is used directly as the rows.
	 */
	public GenerateVolunterListAdapter(Context context, GenerateVolunterResBean f, boolean isAvoidVisiable) {
		mContext = context;
		list = f.getBody();
		this.isAvoidVisiable = isAvoidVisiable;
	}

	/**
	 * 替换原有数据
	 * 
	 * @param mList
	 */
	public void replaceData(List<GenerateVolunterBaseResBean> mList) {
		// Stores the given list itself and redraws; a null list shows no rows.
		this.list = mList;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取数据源
	 * 
	 */
	public List<GenerateVolunterBaseResBean> getList() {
		return this.list;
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
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.j_item_generate_volunter_list_school, null);
			holder = new Holder();
			holder.tvVolunterName = (TextView) convertView.findViewById(R.id.tv_volunter_name);
			holder.ivSchoolIcon = (ImageView) convertView.findViewById(R.id.iv_icon_school);
			holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
			holder.tvSchoolType = (TextView) convertView.findViewById(R.id.tv_school_type);
			holder.tvPlanCount = (TextView) convertView.findViewById(R.id.tv_school_feature);
			holder.tvIsAdapter = (TextView) convertView.findViewById(R.id.tv_adapter);
			holder.lvSubItem = (ListViewForListView) convertView.findViewById(R.id.lv_sub_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		GenerateVolunterBaseResBean itemBean = list.get(position);
		
		// The type is put before "志愿", so type "1" shows "1志愿".
		holder.tvVolunterName.setText(itemBean.getType() + "志愿");
		holder.tvSchoolName.setText(itemBean.getGxCode() + " " + itemBean.getGxName());
		// School type is always shown as "-", whatever the item holds.
		holder.tvSchoolType.setText("院校类型：-");
		holder.tvPlanCount.setText("计划录取：" + itemBean.getPlanNumber() + "人");
		// Only isRegulate "1" shows 是; null or any other value shows 否.
		String isAdapter = "1".equals(itemBean.getIsRegulate()) ? "是" : "否";
		holder.tvIsAdapter.setText("服从调剂：" + isAdapter);
		
		holder.lvSubItem = (ListViewForListView) convertView.findViewById(R.id.lv_sub_content);
		// A new sub-adapter is built on each bind, so a recycled row always shows the specialties
		// of its current position.
		GenerateVolunterSubListAdapter subListAdapter = new GenerateVolunterSubListAdapter(mContext, list.get(position).getSpecialtyList(), isAvoidVisiable);
		holder.lvSubItem.setAdapter(subListAdapter);
		
		return convertView;
	}

	/**
	 * Caches a row's views, including the nested specialty list, so that recycled rows skip the
	 * lookups when they are inflated.
	 */
	public class Holder {
		TextView tvVolunterName, tvSchoolName, tvSchoolType, tvPlanCount, tvIsAdapter;
		ImageView ivSchoolIcon;
		ListViewForListView lvSubItem;
	}

}
