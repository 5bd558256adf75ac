/*
 * Binds SchoolIdentifyBaseResBean items to school ranking rows showing ranking number, name, area,
 * admission difficulty, type, affiliation and subject counts, plus a check-major button and a
 * follow toggle. Data arrives through the constructors or through addData, addDataAtFront and
 * replaceData, which all end in notifyDataSetChanged. getView fills a recycled Holder, normalises
 * each bean's state to "0" or "1", then attaches two click listeners. One opens
 * MajorInformationActivity035 with the school's id and name. The other sends a follow or unfollow
 * request through Util.requestMyCollect, flips the bean's state and triggers a rebind, or opens
 * LoginActivity_001 when no user_id is stored.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zb.gaokao.activity.MajorInformationActivity035;
import com.zb.gaokao.model.SchoolIdentifyBaseResBean;
import com.zb.gaokao.model.SchoolIdentifyResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SchoolIdentifyListAdapter extends BaseAdapter{
	private Context mContext;
	private List<SchoolIdentifyBaseResBean> list;
	/**
	 * Follow views of the row bound most recently; getView reassigns these three fields on every
	 * call instead of keeping them in the Holder.
	 */
	LinearLayout layFocus;
	TextView tvFocus;
	ImageView ivFocus;
	/**
	 * Takes the body list of a response bean, so the adapter and the bean share that list.
	 */
	public SchoolIdentifyListAdapter(Context context, SchoolIdentifyResBean resBean) {
		mContext = context;
		list = resBean.getBody();
	}
	
	public SchoolIdentifyListAdapter(Context context, List<SchoolIdentifyBaseResBean> beans) {
		mContext = context;
		list = beans;
	}
	
	public void addData(List<SchoolIdentifyBaseResBean> data) {
		if(list==null) {
			list = new ArrayList<SchoolIdentifyBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Prepends data into a new ArrayList: old [A] plus data [B] gives [B, A]. The list passed
	 * earlier stops receiving later additions.
	 */
	public void addDataAtFront(List<SchoolIdentifyBaseResBean> data) {
		List<SchoolIdentifyBaseResBean> old = list;
		list = new ArrayList<SchoolIdentifyBaseResBean>();
		list.addAll(data);
		list.addAll(old);
		notifyDataSetChanged();
	}
	
	public void replaceData(List<SchoolIdentifyBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<SchoolIdentifyBaseResBean> getList() {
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
		final Holder holder;
		if(convertView==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_school_ranking_list, null);
			holder = new Holder();
			holder.tvRankingNumber = (TextView)convertView.findViewById(R.id.tv_ranking_number);
			holder.tvName = (TextView)convertView.findViewById(R.id.tv_school_name);
			holder.tvAddress = (TextView)convertView.findViewById(R.id.tv_area);
			holder.tvAdmitDifficulty = (TextView)convertView.findViewById(R.id.tv_admit_difficulty);
			holder.tvSchoolType = (TextView)convertView.findViewById(R.id.tv_school_type);
			holder.tvDepartName = (TextView)convertView.findViewById(R.id.tv_depart_name);
			holder.tvVipXueKeNumber = (TextView)convertView.findViewById(R.id.tv_xue_ke);
			holder.tvMasterPoints = (TextView)convertView.findViewById(R.id.tv_master_point);
			holder.tvDoctorPoints = (TextView)convertView.findViewById(R.id.tv_doctor_point);
			holder.btnCheckMajor = (TextView)convertView.findViewById(R.id.tv_check_major);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		// Looked up on each bind because they are not part of the Holder; the fields then point at
		// this row's views until the next getView call.
		layFocus = (LinearLayout)convertView.findViewById(R.id.lay_focus);
		ivFocus = (ImageView)convertView.findViewById(R.id.iv_focus);
		tvFocus = (TextView)convertView.findViewById(R.id.tv_focus);
		final SchoolIdentifyBaseResBean itemBean = list.get(position);
		
		// Both drawables are loaded per bind and captured by the follow listener, so it can switch
		// the icon without another lookup.
		final Drawable checkedDrawable = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable normalDrawable = mContext.getResources().getDrawable(R.drawable.focus_normal);
		// The state is read once here and captured. The follow listener chooses between follow and
		// unfollow from this value, not from the bean's current state, so a rebind is needed after
		// each toggle to refresh it.
		final String state = itemBean.getState();
		
		holder.tvRankingNumber.setText(Util.convertNullToOhter(itemBean.getId()));
		holder.tvName.setText(Util.convertNullToOhter(itemBean.getName()));
		holder.tvAddress.setText(Util.convertNullToOhter(itemBean.getAddress()));
		holder.tvAdmitDifficulty.setText("录取难度："+Util.convertNullToOhter(itemBean.getDefPercent()));
		holder.tvSchoolType.setText("类别："+Util.convertNullToOhter(itemBean.getType()));
		String departName ;
		// Affiliation prefers Part_Of and falls back to DepartName when Part_Of is null or empty;
		// for example, Part_Of "" with DepartName "X" shows "隶属：X".
		if ("".equals(itemBean.getPart_Of())||TextUtils.isEmpty(itemBean.getPart_Of())) {
			departName = itemBean.getDepartName();
		}else{
			departName = itemBean.getPart_Of();
		}
		holder.tvDepartName.setText("隶属："+Util.convertNullToOhter(departName));
		holder.tvVipXueKeNumber.setText("重点学科数："+Util.convertNullToOhter(itemBean.getVipXueKeNumber()));
		holder.tvMasterPoints.setText("硕士点数："+Util.convertNullToOhter(itemBean.getMasterPoints()));
		holder.tvDoctorPoints.setText("博士点数："+Util.convertNullToOhter(itemBean.getDoctorPoints()));
		
		// state "0" means the school is already followed
		if ("0".equals(state)) {
			itemBean.setState("0");
			list.set(position, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(checkedDrawable);
		}else{
			// Any state other than "0", including null, is rewritten as "1" and stored back, so
			// after binding each shown bean holds exactly "0" or "1".
			itemBean.setState("1");
			list.set(position, itemBean);
			tvFocus.setText("关注");
			ivFocus.setBackground(normalDrawable);
		}
		// Passes the school's id and name to the major page in a serializable
		// SchoolIntroductionTransBean under the key "SchoolIntroductionTransBean".
		holder.btnCheckMajor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				SchoolIntroductionTransBean transBean = new SchoolIntroductionTransBean();
				transBean.setId(itemBean.getId());
				transBean.setSchoolName(itemBean.getName());
				bundle.putSerializable("SchoolIntroductionTransBean", transBean);
				AsyncTaskUtil.getInstance().startActivity(mContext, MajorInformationActivity035.class, null, bundle);
			}
		});
		
		layFocus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty stored user_id sends the user to login. login_tag "2" is saved before
				// the login screen opens, and the follow state is left unchanged.
				if (Util.getShareData(mContext, "user_id").equals("")) {
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				}else{
					if ("0".equals(state)) {
						T.showShort(mContext, "取消关注");
						// The fifth argument equals the state the bean takes next: "1" on unfollow
						// here, "0" on follow below. The state flips locally as soon as the
						// request is issued with a null callback, so the display does not wait for
						// a reply.
						Util.requestMyCollect(mContext, "", itemBean.getId(), "0", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(normalDrawable);
						tvFocus.setText("关注");
					}else{
						T.showShort(mContext, "关注");
						Util.requestMyCollect(mContext, "", itemBean.getId(), "0", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(checkedDrawable);
						tvFocus.setText("已关注");
					}
					// Rebinding makes getView capture the new state, so the next tap on this row
					// goes the other way.
					notifyDataSetChanged();
				}
				
			}
		});
		return convertView;
	}
	
	
	
	public class Holder{
		TextView tvRankingNumber;
		TextView tvName;
		TextView tvAddress;
		TextView tvAdmitDifficulty;
		TextView tvSchoolType;
		TextView tvDepartName;
		TextView tvVipXueKeNumber;
		TextView tvMasterPoints;
		TextView tvDoctorPoints;
		TextView btnCheckMajor;
	}

}
