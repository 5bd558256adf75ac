/*
 * Backs a list view of followed schools, one row per FocusedSchoolBaseResBean with school name,
 * affiliation, key-discipline count, master and doctor point counts and a follow toggle. The data
 * methods replace or extend the row list and then call notifyDataSetChanged, which makes the list
 * call getView again. getView treats state "0" as followed and stores every other state as "1". A
 * click sends Util.requestMyCollect and flips the stored state when a user_id is saved, and
 * otherwise opens the login screen. It works the same way as the majors adapter, except for the
 * row fields and the type argument passed to the request.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.FocusedSchoolBaseResBean;
import com.zb.gaokao.model.FocusedSchoolResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注学校列表适配器
 * 
 */
public class FocusedSchoolListAdapter extends BaseAdapter {
	private Context mContext;
	private List<FocusedSchoolBaseResBean> list;

	/**
	 * These point at the focus views of whichever row getView bound last; they are looked up again
	 * on every bind and are not cached in Holder.
	 */
	LinearLayout layFocus;
	ImageView ivFocus;
	TextView tvFocus;
	
	/**
	 * f must be non-null; its body list is used as it is, without a copy.
	 */
	public FocusedSchoolListAdapter(Context context, FocusedSchoolResBean f) {
		mContext = context;
		list = f.getBody();
	}
	
	public FocusedSchoolListAdapter(Context context, List<FocusedSchoolBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	/**
	 * 添加数据
	 * 
	 */
	public void addData(List<FocusedSchoolBaseResBean> dataList){
		if (list == null) {
			list = new ArrayList<FocusedSchoolBaseResBean>();
		}
		// dataList must be non-null, because addAll throws NullPointerException on null.
		list.addAll(dataList);
		notifyDataSetChanged();
	}
	/**
	 * 添加数据至开始位置
	 * 
	 * @param dataList
	 */
	public void addDataAtFront(List<FocusedSchoolBaseResBean> dataList) {
		// dataList goes before the old rows; a null current list adds no old rows, as in
		// addData which creates a list first.
		List<FocusedSchoolBaseResBean> temps = this.list;
		this.list = new ArrayList<FocusedSchoolBaseResBean>();
		this.list.addAll(dataList);
		if (temps != null) {
			this.list.addAll(temps);
		}
		notifyDataSetChanged();
	}

	/**
	 * 替换原有数据
	 * 
	 * @param mList
	 */
	public void replaceData(List<FocusedSchoolBaseResBean> mList) {
		// Stores the given list itself; later mutation by either side, including the state changes
		// on click, is seen by both.
		this.list = mList;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取数据源
	 * 
	 */
	public List<FocusedSchoolBaseResBean> getList() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.j_item_focused_school_list, null);
			holder = new Holder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon_school);
			holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
			holder.tvDepartName = (TextView) convertView.findViewById(R.id.tv_depart_name);
			holder.tvXueKE = (TextView) convertView.findViewById(R.id.tv_xue_ke);
			holder.tvMasterPoint = (TextView) convertView.findViewById(R.id.tv_master_point);
			holder.tvDoctorPoint = (TextView) convertView.findViewById(R.id.tv_doctor_point);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		layFocus = (LinearLayout) convertView
				.findViewById(R.id.lay_focus);
		ivFocus = (ImageView) convertView
				.findViewById(R.id.iv_focus);
		tvFocus = (TextView) convertView
				.findViewById(R.id.tv_focus);
		
		final FocusedSchoolBaseResBean itemBean = list.get(position);

		final Drawable mDrawable1 = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable mDrawable2 = mContext.getResources().getDrawable(R.drawable.focus_normal);
		
		// The state is captured as final for the listener, so a click acts on the state seen at
		// the last bind, which the rebind after each toggle keeps current.
		final String state = Util.convertNullToZero(itemBean.getState());
		
		// Unlike the counts below, the school name gets no "--" fallback.
		holder.tvSchoolName.setText(itemBean.getName());
		String departName = null;
		// Each nullable field falls back to "--", so a school with no affiliation shows "隶属：--".
		if(itemBean.getDepartName()==null){
			departName = "--";
		} else{
			departName = itemBean.getDepartName();
		}
		holder.tvDepartName.setText("隶属：" + departName);
		String vipXueKeNumber = null;
		if(itemBean.getVipXueKeNumber()==null){
			vipXueKeNumber = "--";
		} else{
			vipXueKeNumber = itemBean.getVipXueKeNumber();
		}
		holder.tvXueKE.setText("重点学科数：" + vipXueKeNumber);
		String masterPoint = null;
		if(itemBean.getMasterPoints()==null){
			masterPoint = "--";
		} else{
			masterPoint = itemBean.getMasterPoints();
		}
		holder.tvMasterPoint.setText("硕士点数：" + masterPoint);
		String doctorPoint = null;
		if(itemBean.getDoctorPoints()==null){
			doctorPoint = "--";
		} else{
			doctorPoint = itemBean.getDoctorPoints();
		}
		holder.tvDoctorPoint.setText("博士点数：" + doctorPoint);
		
		// "0" shows 已关注 with focus_checked; any other value, null included once converted, is
		// stored as "1" and shows 关注 with focus_normal.
		if ("0".equals(state)) {
			itemBean.setState("0");
			list.set(position, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(mDrawable1);
		} else {
			itemBean.setState("1");
			list.set(position, itemBean);
			tvFocus.setText("关注");
			ivFocus.setBackground(mDrawable2);
		}
		
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String userId = Util.getShareData(mContext, "user_id");
				// With no stored user_id, login_tag is set to "2" and LoginActivity_001 opens, and
				// no request is sent.
				if (userId.equals("")) {
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				} else {
					if ("0".equals(state)) {
						T.showShort(mContext, "取消关注");
						// The fourth argument "0" goes with schools, where the majors adapter
						// passes "1". The fifth is "1" to unfollow and "0" to follow, and with a
						// null callback the row flips whatever the request's outcome.
						Util.requestMyCollect(mContext, "", itemBean.getId(), "0", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(mDrawable2);
						tvFocus.setText("关注");
					} else {
						T.showShort(mContext, "关注");
						Util.requestMyCollect(mContext, "", itemBean.getId(), "0", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(mDrawable1);
						tvFocus.setText("已关注");
					}
					// Redraws all visible rows from their stored states, so the toggle that was
					// clicked shows its new state.
					notifyDataSetChanged();
				}
			}
		});
		
		return convertView;
	}

	public class Holder {
		/**
		 * ivIcon is looked up once per inflated row, but getView never sets an image on it.
		 */
		ImageView ivIcon;
		TextView tvSchoolName, tvDepartName, tvXueKE, tvMasterPoint, tvDoctorPoint;
	}

}
