/*
 * Backs an expandable list where each group is a category from the response body and its children
 * are the majors in that group's specialty list. Group and child rows are inflated fresh on each
 * call instead of reusing convertView. Each child row shows name, degree and study length, with
 * "--" for null values, plus a follow toggle. A click checks for a stored user id, sends a collect
 * request, flips the model's state between "0" and "1", and calls notifyDataSetChanged so rows are
 * rebound from the updated model.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.MajorInformationBaseResBean;
import com.zb.gaokao.model.MajorInformationInfo;
import com.zb.gaokao.model.MajorInformationResBean;
import com.zb.gaokao.util.Util;

import java.util.List;

public class MajorInformationExpListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<MajorInformationBaseResBean> parents;
	/**
	 * Reassigned on every child bind, so these refer to the follow views of the child row bound
	 * most recently.
	 */
	LinearLayout layFocus;
	ImageView ivFocus;
	TextView tvFocus;

	public MajorInformationExpListAdapter(Context context, MajorInformationResBean resBean) {
		this.context = context;
		this.parents = resBean.getBody();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parents.get(groupPosition).getSpecialtyList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

// 处理子条目
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new view is inflated per call and convertView is ignored, so each bound row gets its
		// own listener and captured state.
		View view = LayoutInflater.from(context).inflate(R.layout.j_item_major_information_list_major, null);
		final TextView tvMajorName = (TextView) view.findViewById(R.id.specialtyName);
		final TextView tvDegreeName = (TextView) view.findViewById(R.id.degreeName);
		final TextView tvSchoolPeriod = (TextView) view.findViewById(R.id.schoolingPeriod);
		layFocus = (LinearLayout)view.findViewById(R.id.lay_focus);
		ivFocus = (ImageView)view.findViewById(R.id.iv_focus);
		tvFocus = (TextView)view.findViewById(R.id.tv_focus);

		final MajorInformationBaseResBean itemBean = parents.get(groupPosition);
		final List<MajorInformationInfo> specialtyList = itemBean.getSpecialtyList();
		final MajorInformationInfo subItemBean = itemBean.getSpecialtyList().get(childPosition);
		String name = subItemBean.getName() == null ? "--" : subItemBean.getName();
		String degreeName = subItemBean.getDegreeName() == null ? "--" : subItemBean.getDegreeName();
		String schoolPeriod = subItemBean.getSchoolingPeriod() == null ? "--" : subItemBean.getSchoolingPeriod();
		tvMajorName.setText(name);
		tvDegreeName.setText("授予学位：" + degreeName);
		tvSchoolPeriod.setText("修学年限：" + schoolPeriod);
		
		final Drawable checkedDrawable = context.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable  normalDrawable = context.getResources().getDrawable(R.drawable.focus_normal);
		// Only "0" means followed; any other value, null included, is normalised to "1" below,
		// so the model only ever holds "0" or "1" after a bind.
		final String state = subItemBean.getState();
		if("0".equals(state)) {
			subItemBean.setState("0");
			// The set calls put the same objects back at the same indexes, so the lists keep their
			// order and size.
			specialtyList.set(childPosition, subItemBean);
			itemBean.setSpecialtyList(specialtyList);
			parents.set(groupPosition, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(checkedDrawable);
		} else {
			subItemBean.setState("1");
			specialtyList.set(childPosition, subItemBean);
			itemBean.setSpecialtyList(specialtyList);
			parents.set(groupPosition, itemBean);
			tvFocus.setText("关注");
			ivFocus.setBackground(normalDrawable);
		}
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a stored user id no toggle happens: login_tag is saved as "2" and the
				// login activity is started.
				if (Util.getShareData(context, "user_id").equals("")) {
		    		Util.saveShareData(context, "login_tag", "2");
		    		AsyncTaskUtil.getInstance().startActivity(context, LoginActivity_001.class, null, null);				
				} else {
					// Branches on the state captured at bind time, not the current model value;
					// notifyDataSetChanged below rebinds the rows so the next click sees the
					// flipped state.
					if ("0".equals(state)) {
						T.showShort(context, "取消关注");
						// The last request argument equals the new state: "1" when unfollowing
						// here, "0" when following below.
						Util.requestMyCollect(context, "", subItemBean.getId(), "1", "1", null);
						subItemBean.setState("1");
						specialtyList.set(childPosition, subItemBean);
						itemBean.setSpecialtyList(specialtyList);
						parents.set(groupPosition, itemBean);
						ivFocus.setBackground(normalDrawable);
						tvFocus.setText("关注");
					} else {
						T.showShort(context, "关注");
						Util.requestMyCollect(context, "", subItemBean.getId(), "1", "0", null);
						subItemBean.setState("0");
						specialtyList.set(childPosition, subItemBean);
						itemBean.setSpecialtyList(specialtyList);
						parents.set(groupPosition, itemBean);
						ivFocus.setBackground(checkedDrawable);
						tvFocus.setText("已关注");
					}
					notifyDataSetChanged();
				}
			}
		});
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Child count is the size of that group's specialty list, so getChild accepts child
		// indexes 0 to size-1.
		return parents.get(groupPosition).getSpecialtyList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
// 处理组条目
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.j_item_major_information_list_kelei, null);
		TextView tvKeLei = (TextView) view.findViewById(R.id.tv_kelei_name);
		TextView tvKeLeiCount = (TextView) view.findViewById(R.id.tv_kelei_count);
		MajorInformationBaseResBean itemBean = parents.get(groupPosition);
		String keLei = itemBean.getKeLei() == null ? "--" : itemBean.getKeLei();
		// The count is shown in full-width brackets, e.g. a count of 12 gives （12）.
		String keLeiCount = itemBean.getKeLeiCount();
		tvKeLei.setText(keLei);
		tvKeLeiCount.setText("（" + keLeiCount + "）");
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not stay tied to an item across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
}
