/*
 * Shows a paged list of schools for selection, each row with icon, name, affiliation,
 * key-discipline count, master and doctor program counts, province and a follow toggle. Data
 * arrives from a response bean or a plain list and can be appended, prepended or replaced, each
 * change followed by notifyDataSetChanged. getView binds a row through its Holder, loads the icon
 * from a base URL held in shared preferences, and shows the follow state stored on the item. A tap
 * on the follow button either opens login or sends a follow request and flips the item's state.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.SchoolTableBaseResBean;
import com.zb.gaokao.model.SchoolTableResBean;
import com.zb.gaokao.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SchoolTableListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SchoolTableBaseResBean> list;
	/**
	 * Looked up on every bind rather than stored in the Holder; the click listener updates the
	 * button through these fields.
	 */
	LinearLayout layFocus;
	ImageView  ivFocus;
	TextView tvFocus;
	String schoolheadUrl;
	/**
	 * Created on the first getView call and reused for reading the image base URL.
	 */
	SharedPreferences mSharePre;

	/**
	 * Uses the response body list directly, so changes made here reach that same list.
	 */
	public SchoolTableListAdapter(Context mContext, SchoolTableResBean resBean) {
		this.mContext = mContext;
		this.list = resBean.getBody();
	}

	public SchoolTableListAdapter(Context mContext, List<SchoolTableBaseResBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Creates an empty list first when none is held, then appends the page.
	 */
	public void addData(List<SchoolTableBaseResBean> list) {
		if (this.list == null) {
			this.list = new ArrayList<SchoolTableBaseResBean>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Puts the new items before the existing ones in a new list: [C, D] with [A, B] added gives
	 * [A, B, C, D].
	 */
	public void addDataAtFront(List<SchoolTableBaseResBean> list) {
		List<SchoolTableBaseResBean> source = this.list;
		this.list = new ArrayList<SchoolTableBaseResBean>();
		this.list.addAll(list);
		this.list.addAll(source);
		notifyDataSetChanged();
	}

	/**
	 * Adopts the given list without copying it.
	 */
	public void replaceData(List<SchoolTableBaseResBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<SchoolTableBaseResBean> getList() {
		return this.list;
	}

	@Override
	public int getCount() {
		// No list means no rows.
		if (null == list) {
			return 0;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (null == list) {
			return null;
		}
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they change when items are inserted in front.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder holder;
		// A fresh row is inflated and its views stored in a Holder tag; a recycled row reuses that
		// Holder.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_school_select_list, null);
			holder = new Holder();
			holder.ivSchoolIcon = (ImageView) convertView.findViewById(R.id.iv_icon_school);
			holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
			holder.tvDepartName = (TextView) convertView.findViewById(R.id.tv_depart_name);
			holder.tvVipXueKe = (TextView) convertView.findViewById(R.id.tv_xue_ke);
			holder.tvMaster = (TextView) convertView.findViewById(R.id.tv_master_point);
			holder.tvDoctor = (TextView) convertView.findViewById(R.id.tv_doctor_point);
			holder.tvArea = (TextView) convertView.findViewById(R.id.tv_area);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			
		}
		layFocus = (LinearLayout) convertView.findViewById(R.id.lay_focus);
		ivFocus = (ImageView) convertView.findViewById(R.id.iv_focus);
		tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);
		
		
		final SchoolTableBaseResBean itemBean = list.get(position);
		final Drawable  unLikeDrawale= mContext.getResources().getDrawable(R.drawable.focus_checked); 
		final Drawable likeDrawale = mContext.getResources().getDrawable(R.drawable.focus_normal);
		// State "0" means followed. Every other value, including a missing one, is rewritten to "1" below.
		final String  state = itemBean.getState();
		
		// Every text field goes through Util.convertNullToOhter before its label is added.
		holder.tvSchoolName.setText(Util.convertNullToOhter(itemBean.getName()));
		holder.tvDepartName.setText("隶属："+ Util.convertNullToOhter(itemBean.getDepartName()));
		holder.tvVipXueKe.setText("重点学科数："+ Util.convertNullToOhter(itemBean.getVipXueKeNumber()));
		holder.tvMaster.setText("硕士点数："+ Util.convertNullToOhter(itemBean.getMasterPoints()));
		holder.tvDoctor.setText("博士点数："+Util.convertNullToOhter(itemBean.getDoctorPoints()));
		
		if (null == mSharePre) {
			mSharePre = mContext.getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
		}
		final int realPostion = position;
		holder.ivSchoolIcon.setTag(position);
		// An unsaved base URL gives an empty base, leaving only the relative id path.
		schoolheadUrl = mSharePre.getString("URL_TOUXIANG_SHARE_HTML", "");
		if(realPostion==((Integer) holder.ivSchoolIcon.getTag()).intValue()){
			// Icon path is base + id + separator + id + ".png"; id 7 yields base followed by
			// 7/7.png.
			ImageLoader.getInstance().displayImage(
					schoolheadUrl +  itemBean.getId()
							+ File.separator + itemBean.getId()
							+ ".png", holder.ivSchoolIcon);
		}
		
		//设置省市名称
		if(itemBean.getProvinceName()!=null && !itemBean.getProvinceName().equals("")){
			holder.tvArea.setVisibility(View.VISIBLE);
			holder.tvArea.setText(itemBean.getProvinceName());
		}else{
			// Without a province name the area view is hidden; the "--" text is only seen if it is
			// shown again.
			holder.tvArea.setVisibility(View.GONE);
			holder.tvArea.setText("--");
		}
		// Storing the state back leaves every bound item at exactly "0" or "1".
		if("0".equals(state)){
			itemBean.setState("0");
			list.set(position, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(unLikeDrawale);
		}else {
			itemBean.setState("1");
			list.set(position, itemBean);
			
			tvFocus.setText("关注");
			ivFocus.setBackground(likeDrawale);
		}
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// No saved user id: the tap saves login tag "2" and opens login, leaving the state
				// unchanged.
				if(Util.getShareData(mContext, "user_id").equals("")){
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				}else {
					// Followed ("0") sends "1" and becomes "1"; anything else sends "0" and
					// becomes "0". notifyDataSetChanged then rebinds the row, so the next tap sees
					// the new state.
					if("0".equals(state)){
						T.showShort(mContext, "取消关注");
						Util.requestMyCollect(mContext,"", itemBean.getId(), "0", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(likeDrawale);
						tvFocus.setText("关注");
					}else {
						T.showShort(mContext, "关注");
						Util.requestMyCollect(mContext,"", itemBean.getId(), "0", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(unLikeDrawale);
						tvFocus.setText("已关注");
					}
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	/**
	 * Holds one row's child views so recycled rows need no lookups.
	 */
	public class Holder {
		ImageView ivSchoolIcon;
		TextView  tvSchoolName;
		TextView  tvDepartName;
		TextView  tvVipXueKe;
		TextView  tvMaster;
		TextView  tvDoctor;
		TextView tvArea;
		
	}

}
