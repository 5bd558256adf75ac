/*
 * Shows a paged list of ranked universities, each row with its rank, name, head image,
 * affiliation, key-discipline count, master and doctor program counts, and a follow toggle. The
 * list comes from a response bean or a plain list and can be grown at the end, grown at the front
 * or swapped with the three data methods, each of which calls notifyDataSetChanged. getView fills
 * a row through its Holder, builds the image URL from a base URL kept in shared preferences, and
 * sets the follow button from the item's state string. A tap on the button either sends the user
 * to login or sends a follow request and flips that state in the list.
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
import com.zb.gaokao.model.SchoolRankingBaseResBean;
import com.zb.gaokao.model.SchoolRankingResBean;
import com.zb.gaokao.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大学排行列表适配器
 */
public class SchoolRankingListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SchoolRankingBaseResBean> list;
	/**
	 * The follow-button views are looked up again on every getView call instead of being kept in
	 * the Holder, and the click listener works through these fields.
	 */
	LinearLayout layFocus;
	ImageView  ivFocus;
	TextView tvFocus;
	/**
	 * Opened on the first getView call and reused after that; it supplies the base URL for school
	 * head images.
	 */
	protected SharedPreferences mSharePre;
	private String schoolheadUrl;

	/**
	 * Takes the body list from the response bean by reference, so the adapter shows and changes
	 * that same list.
	 */
	public SchoolRankingListAdapter(Context mContext, SchoolRankingResBean resBean) {
		this.mContext = mContext;
		this.list = resBean.getBody();
	}

	public SchoolRankingListAdapter(Context mContext, List<SchoolRankingBaseResBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Appends a page of items; an empty list is created first when none is held, so loading works
	 * even if the adapter began with a null body.
	 */
	public void addData(List<SchoolRankingBaseResBean> list) {
		if (this.list == null) {
			this.list = new ArrayList<SchoolRankingBaseResBean>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Builds a new list with the new items first and the old ones after: holding [C, D] and adding
	 * [A, B] gives [A, B, C, D]. A list fetched earlier through getList is no longer the one
	 * shown.
	 */
	public void addDataAtFront(List<SchoolRankingBaseResBean> list) {
		List<SchoolRankingBaseResBean> source = this.list;
		this.list = new ArrayList<SchoolRankingBaseResBean>();
		this.list.addAll(list);
		this.list.addAll(source);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself, so later edits to that list appear on the next redraw.
	 */
	public void replaceData(List<SchoolRankingBaseResBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<SchoolRankingBaseResBean> getList() {
		return this.list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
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
		// The id is just the position, so ids shift when items are added at the front.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder holder;
		// Only a fresh row is inflated and searched for its views; a recycled row brings its
		// Holder in its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_school_ranking_list2, null);
			holder = new Holder();
			holder.tvRankingNumber = (TextView) convertView.findViewById(R.id.tv_ranking_number);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_school_name);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_area);
			holder.tvDepartName = (TextView) convertView.findViewById(R.id.tv_depart_name);

			holder.tvVipXueKeNumber = (TextView) convertView.findViewById(R.id.tv_xue_ke);
			holder.tvMasterPoints = (TextView) convertView.findViewById(R.id.tv_master_point);
			holder.tvDoctorPoints = (TextView) convertView.findViewById(R.id.tv_doctor_point);
			holder.ivhead = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		layFocus = (LinearLayout) convertView.findViewById(R.id.lay_focus);
		ivFocus = (ImageView) convertView.findViewById(R.id.iv_focus);
		tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);
		final SchoolRankingBaseResBean itemBean = list.get(position);
		final Drawable unLikeDrawale = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable likeDrawale = mContext.getResources().getDrawable(R.drawable.focus_normal);
		// State "0" means the school is followed. Any other value, null included, is treated as not
		// followed and is stored back as "1" further down.
		final String  state = itemBean.getState();
		if (null == mSharePre) {
			mSharePre = mContext.getSharedPreferences("user_share_preferences", Context.MODE_PRIVATE);
		}
		final int realPostion = position;
		holder.ivhead.setTag(position);
		// The base URL is read again on every bind; if the key was never saved the base is empty.
		schoolheadUrl = mSharePre.getString("URL_TOUXIANG_SHARE_HTML", "");
		holder.tvRankingNumber.setText(itemBean.getSort());
		holder.tvName.setText(itemBean.getName());
		if(realPostion==((Integer) holder.ivhead.getTag()).intValue()){
			// The URL is base + id + separator + id + ".png"; for id 12 it ends in 12/12.png.
			ImageLoader.getInstance().displayImage(
					schoolheadUrl +  itemBean.getId()
							+ File.separator + itemBean.getId()
							+ ".png", holder.ivhead);
		}
		String admitDifficulty = null;
		 if(itemBean.getAdmitDifficulty()!=null){
			 admitDifficulty = itemBean.getAdmitDifficulty();
		 }
		
		String schoolType = null;
		if(itemBean.getSchoolType()!=null){
			schoolType = itemBean.getSchoolType();
		}
		String departName;
		// Each missing detail is shown as "--" after its label.
		if(itemBean.getDepartName()==null){
			departName = "--";
		}else {
			departName = itemBean.getDepartName();
		}
		holder.tvDepartName.setText("隶属："+departName);
		
		String vipXueKeNumber;
		if(itemBean.getVipXueKeNumber()==null){
			vipXueKeNumber = "--";
		}else {
			vipXueKeNumber = itemBean.getVipXueKeNumber();
		}
		holder.tvVipXueKeNumber.setText("重点学科数："+vipXueKeNumber);
		
		String masterPoints;
		if(itemBean.getMasterPoints()==null){
			masterPoints = "--";
		}else {
			masterPoints = itemBean.getMasterPoints();
		}
		holder.tvMasterPoints.setText("硕士点数："+masterPoints);
		
		String doctorPoints;
		if(itemBean.getDoctorPoints()==null){
			doctorPoints = "--";
		}else {
			doctorPoints = itemBean.getDoctorPoints();
		}
		holder.tvDoctorPoints.setText("博士点数："+doctorPoints);
		
		// Writing the state back normalises it, so after its first bind every item holds either
		// "0" or "1".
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
		// The listener keeps the state seen at bind time; notifyDataSetChanged rebinds the row and
		// a new listener with the updated state replaces this one, so repeated taps alternate.
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a stored user id, the tap saves a login tag of "2" and opens the login
				// screen, leaving the follow state unchanged.
				if(Util.getShareData(mContext, "user_id").equals("")){
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				}else {
					// A followed item sends "1" as the request's state argument and becomes "1";
					// an unfollowed one sends "0" and becomes "0". The item and button change
					// right after the request call, not in a callback.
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
	 * Caches the row's child views so recycled rows skip the view lookups.
	 */
	public class Holder {
		TextView  tvRankingNumber;
		ImageView ivhead;
		TextView  tvName;
		TextView  tvAddress;
		TextView  tvDepartName;
		TextView  tvVipXueKeNumber;
		TextView  tvMasterPoints;
		TextView  tvDoctorPoints;
	}

}
