/*
 * Binds a list of major entries to rows that show the name, code, degree and study length, plus a
 * follow toggle. Data comes in through either constructor or through addData, addDataAtFront and
 * replaceData. Each of those ends with notifyDataSetChanged, so the list view calls getView again.
 * getView reuses a Holder kept in the row tag for the four text views, but looks up the follow
 * views on every bind and stores them in shared fields. A tap on the follow area either opens the
 * login screen or flips the item's state between "0" and "1", sends the change through
 * Util.requestMyCollect and refreshes the list.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.MyInterestCollageMajorBaseResBean;
import com.zb.gaokao.model.MyInterestCollageMajorResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MyInterestCollageMajorListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list constructor and replaceData keep the reference they are given, so later changes
	 * made by the caller show up here; addDataAtFront swaps in a new ArrayList instead.
	 */
	private List<MyInterestCollageMajorBaseResBean> list;

	/**
	 * Follow views of the row bound most recently; getView overwrites them on each call and the
	 * click listener reads them.
	 */
	LinearLayout layFocus;
	ImageView ivFocus;
	TextView tvFocus;

	public MyInterestCollageMajorListAdapter(Context context, MyInterestCollageMajorResBean bean) {
		mContext = context;
		list = bean.getBody();
	}

	public MyInterestCollageMajorListAdapter(Context context, List<MyInterestCollageMajorBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	/**
	 * Creates the list lazily, so an adapter built with a null list can still grow; adding 3 items
	 * to such an adapter makes getCount return 3.
	 */
	public void addData(List<MyInterestCollageMajorBaseResBean> data) {
		if (list == null) {
			list = new ArrayList<MyInterestCollageMajorBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Builds a new list with data first and the old items after it, so old [A, B] plus new [C]
	 * gives [C, A, B]; unlike addData, this needs a non-null current list.
	 */
	public void addDataAtFront(List<MyInterestCollageMajorBaseResBean> data) {
		List<MyInterestCollageMajorBaseResBean> oldList;
		oldList = list;
		list = new ArrayList<MyInterestCollageMajorBaseResBean>();
		list.addAll(data);
		list.addAll(oldList);
		notifyDataSetChanged();
	}

	public void replaceData(List<MyInterestCollageMajorBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}

	public List<MyInterestCollageMajorBaseResBean> getList() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the row is not attached here; the ListView adds it
			// after getView returns.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_focused_major_list, null);
			holder = new Holder();
			holder.tvSpecialtyName = (TextView) convertView.findViewById(R.id.specialtyName);
			holder.tvSpecialtyCode = (TextView) convertView.findViewById(R.id.specialtyCode);
			holder.tvDegreeName = (TextView) convertView.findViewById(R.id.degreeName);
			holder.tvSchoolingPeriod = (TextView) convertView.findViewById(R.id.schoolingPeriod);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final MyInterestCollageMajorBaseResBean itemBean = list.get(position);
		layFocus = (LinearLayout) convertView.findViewById(R.id.lay_focus);
		ivFocus = (ImageView) convertView.findViewById(R.id.iv_focus);
		tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);
		final Drawable checkedDrawable = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable normalDrawable = mContext.getResources().getDrawable(R.drawable.focus_normal);
		// State "0" shows 已关注 (followed); any other value, null included, is set to "1" below and
		// written back into the list.
		final String state = itemBean.getState();// 0为已关注
		holder.tvSpecialtyName.setText(Util.convertNullToOhter(itemBean.getName()));
		holder.tvSpecialtyCode.setText("专业代码：" + Util.convertNullToOhter(itemBean.getId()));
		holder.tvDegreeName.setText("授予学位：" + Util.convertNullToOhter(itemBean.getDegreeName()));
		holder.tvSchoolingPeriod.setText("修学年限：" + Util.convertNullToOhter(itemBean.getSchoolingPeriod()));

		if ("0".equals(state)) {
			itemBean.setState("0");
			list.set(position, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(checkedDrawable);
		} else {
			itemBean.setState("1");
			list.set(position, itemBean);
			tvFocus.setText("关注");
			ivFocus.setBackground(normalDrawable);
		}

		// The listener captures state and itemBean as they were at this bind; notifyDataSetChanged
		// after a tap rebinds the row, so the next tap sees the new state.
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String userID = Util.getShareData(mContext, "user_id");
				// With no stored user id, the tap saves login_tag "2" and opens LoginActivity_001
				// without changing the follow state.
				if (userID.equals("")) {
					Util.saveShareData(mContext, "login_tag", "2");
					AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);
				}
				else
				{
					if ("0".equals(state)) {
						T.showShort(mContext, "取消关注");
						// The last argument is "1" when unfollowing and "0" when following, the
						// same value the item's state takes afterward.
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(normalDrawable);
						tvFocus.setText("关注");
					} else {
						T.showShort(mContext, "关注");
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(checkedDrawable);
						tvFocus.setText("已关注");
					}
					MyInterestCollageMajorListAdapter.this.notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	public class Holder {
		CheckBox cbFocus;
		TextView tvSpecialtyName;
		TextView tvSpecialtyCode;
		TextView tvDegreeName;
		TextView tvSchoolingPeriod;
	}
}
