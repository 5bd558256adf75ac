/*
 * Binds a list of SchoolEstimateScoresBaseResBean items to list rows that show name, department,
 * key-subject count, master and doctor point counts, and a follow checkbox. The list is held by
 * reference: the constructor and replaceData adopt the caller's list, addData appends to it in
 * place, and addDataAtFront swaps in a new list. Each of these calls notifyDataSetChanged, so the
 * view queries getCount and getView again. Rows are recycled through a Holder stored as the view
 * tag, so each bind must overwrite every widget value it sets.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolEstimateScoresBaseResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SchoolEsimateScoreListAdapter extends BaseAdapter{
	private Context mContext;
	private List<SchoolEstimateScoresBaseResBean> list;
	
	public SchoolEsimateScoreListAdapter(Context context, List<SchoolEstimateScoresBaseResBean> beans) {
		mContext = context;
		list = beans;
	}
	
	/**
	 * Appends in place, so when the adapter was built over a caller's list, that list grows too. A
	 * null list is first replaced by an empty ArrayList, so an adapter built with null can still
	 * accept data.
	 */
	public void addData(List<SchoolEstimateScoresBaseResBean> data) {
		if(list==null) {
			list = new ArrayList<SchoolEstimateScoresBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a fresh list with the new items first: old [A, B] plus data [C] gives [C, A, B]. The
	 * list held before this call no longer receives later additions.
	 */
	public void addDataAtFront(List<SchoolEstimateScoresBaseResBean> data) {
		List<SchoolEstimateScoresBaseResBean> old = list;
		list = new ArrayList<SchoolEstimateScoresBaseResBean>();
		list.addAll(data);
		list.addAll(old);
		notifyDataSetChanged();
	}
	
	public void replaceData(List<SchoolEstimateScoresBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<SchoolEstimateScoresBaseResBean> getList() {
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
		// Ids are positions, so an item's id shifts when addDataAtFront inserts items before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if(convertView==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_focused_school_list, null);
			holder = new Holder();
			holder.ivIcon = (ImageView)convertView.findViewById(R.id.iv_icon_school);
			holder.tvSchoolName = (TextView)convertView.findViewById(R.id.tv_school_name);
			holder.tvDepartName = (TextView)convertView.findViewById(R.id.tv_depart_name);
			holder.tvXueKE = (TextView)convertView.findViewById(R.id.tv_xue_ke);
			holder.tvMasterPoint = (TextView)convertView.findViewById(R.id.tv_master_point);
			holder.tvDoctorPoint = (TextView)convertView.findViewById(R.id.tv_doctor_point);
			holder.cbFocus = (CheckBox)convertView.findViewById(R.id.tv_focus);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		SchoolEstimateScoresBaseResBean itemBean = list.get(position);
		
		holder.tvSchoolName.setText(itemBean.getName());
		holder.tvDepartName.setText(itemBean.getDepartName());
		holder.tvXueKE.setText(itemBean.getVipXueKeNumber());
		holder.tvMasterPoint.setText(itemBean.getMasterPoints());
		holder.tvDoctorPoint.setText(itemBean.getDoctorPoints());
		String state = Util.convertNullToZero(itemBean.getState());
		// The listener is detached before setChecked because a recycled row still carries the
		// previous item's listener, which would otherwise fire a toast while the state is only
		// being restored.
		holder.cbFocus.setOnCheckedChangeListener(null);
		// Only a state of exactly "1" shows the box as followed; any other value shows it
		// unfollowed.
		if ("1".equals(state)) {
			holder.cbFocus.setChecked(true);
			holder.cbFocus.setText("已关注");
		}else{
			holder.cbFocus.setChecked(false);
			holder.cbFocus.setText("关注");
		}
		// This listener only shows a toast. It neither updates the bean's state nor calls
		// notifyDataSetChanged, so a later rebind resets the box from getState.
		holder.cbFocus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					T.showShort(mContext, "关注提交");
				}else{
					T.showShort(mContext, "撤销关注");
				}
			}
		});
		
		return convertView;
	}
	
	
	
	public class Holder{
		ImageView ivIcon;
		TextView tvSchoolName;
		TextView tvDepartName;
		TextView tvXueKE;
		TextView tvMasterPoint;
		TextView tvDoctorPoint;
		CheckBox cbFocus;
	}

}
