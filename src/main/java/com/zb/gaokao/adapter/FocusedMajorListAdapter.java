/*
 * Backs a list view of followed majors, one row per FocusedMajorBaseResBean with name, code,
 * degree and schooling period plus a follow toggle. Rows come from a constructor or from addData,
 * addDataAtFront and replaceData, and each of these ends with notifyDataSetChanged so the list
 * re-reads getCount and getView. getView draws the toggle from the item's state. Its click
 * listener flips that state, calls Util.requestMyCollect and refreshes the list when a user_id is
 * stored, and opens the login screen when none is.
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
import com.zb.gaokao.model.FocusedMajorBaseResBean;
import com.zb.gaokao.model.FocusedMajorResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注专业列表适配器
 * 
 */
public class FocusedMajorListAdapter extends BaseAdapter {
	private Context mContext;
	private List<FocusedMajorBaseResBean> list;

	/**
	 * These hold the focus views of the row bound most recently: getView looks them up with
	 * findViewById on every call instead of through Holder, and the click listener uses whatever
	 * they hold when it runs.
	 */
	LinearLayout layFocus;
	ImageView ivFocus;
	TextView tvFocus;

	/**
	 * Uses the response's body list directly, so f must be non-null; a null body leaves the
	 * adapter empty until data is added.
	 */
	public FocusedMajorListAdapter(Context context, FocusedMajorResBean f) {
		mContext = context;
		list = f.getBody();
	}
	
	public FocusedMajorListAdapter(Context context, List<FocusedMajorBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	/**
	 * 添加数据
	 * 
	 */
	public void addData(List<FocusedMajorBaseResBean> dataList){
		if (list == null) {
			list = new ArrayList<FocusedMajorBaseResBean>();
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
	public void addDataAtFront(List<FocusedMajorBaseResBean> dataList) {
		// dataList goes before the old rows; a null current list contributes no old rows.
		List<FocusedMajorBaseResBean> temps = this.list;
		this.list = new ArrayList<FocusedMajorBaseResBean>();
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
	public void replaceData(List<FocusedMajorBaseResBean> mList) {
		// Keeps the caller's list object itself, so the caller and this adapter see the same rows
		// and the same state changes made on click.
		this.list = mList;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取数据源
	 * 
	 */
	public List<FocusedMajorBaseResBean> getList() {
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
					R.layout.j_item_focused_major_list, null);
			holder = new Holder();
			holder.tvSpecialtyName = (TextView) convertView
					.findViewById(R.id.specialtyName);
			holder.tvSpecialtyCode = (TextView) convertView
					.findViewById(R.id.specialtyCode);
			holder.tvDegreeName = (TextView) convertView
					.findViewById(R.id.degreeName);
			holder.tvSchoolingPeriod = (TextView) convertView
					.findViewById(R.id.schoolingPeriod);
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
		
		final FocusedMajorBaseResBean itemBean = list.get(position);

		final Drawable mDrawable1 = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable mDrawable2 = mContext.getResources().getDrawable(R.drawable.focus_normal);
		
		// The state is captured as final, so the listener branches on the value seen at bind time;
		// the rebind after notifyDataSetChanged gives the next click a fresh value.
		final String state = Util.convertNullToZero(itemBean.getState());
		
		holder.tvSpecialtyName.setText(Util.convertNullToOhter(itemBean.getName()));
		holder.tvSpecialtyCode.setText("代码：" + Util.convertNullToOhter(itemBean.getSpecialtyCode()));
		holder.tvDegreeName.setText("学位：" +Util.convertNullToOhter(itemBean.getDegreeName()));
		holder.tvSchoolingPeriod.setText("年限：" + Util.convertNullToOhter(itemBean.getSchoolingPeriod()));

		// Only "0" and "1" are ever stored: "0" shows 已关注 with focus_checked, and any other value,
		// such as "2", is written back as "1" and shows 关注 with focus_normal.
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
				
				// An empty stored user_id saves login_tag as "2" and starts LoginActivity_001
				// without sending any follow request or changing the state.
				String userId = Util.getShareData(mContext, "user_id");
				if (userId.equals("")) {
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				} else {
					if ("0".equals(state)) {
						T.showShort(mContext, "取消关注");
						// The fourth argument is "1" here and "0" in the school adapter; the fifth
						// is "1" to unfollow and "0" to follow. The callback is null, so the row
						// flips whatever the request's outcome.
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(mDrawable2);
						tvFocus.setText("关注");
					} else {
						T.showShort(mContext, "关注");
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(mDrawable1);
						tvFocus.setText("已关注");
					}
					// Rebinds every visible row from the updated list, so each toggle is redrawn
					// from its own stored state.
					notifyDataSetChanged();
				}
			}
		});
		
		return convertView;
	}

	public class Holder {
		TextView tvSpecialtyName, tvSpecialtyCode, tvDegreeName, tvSchoolingPeriod;
	}

}
