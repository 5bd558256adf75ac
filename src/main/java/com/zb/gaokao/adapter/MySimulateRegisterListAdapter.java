/*
 * Shows a history of simulated registrations, one row per record with its creation time, batch,
 * subject type and score. Records arrive through the constructors, addData, addDataAtFront or
 * replaceData, and each of these mutators calls notifyDataSetChanged to redraw. getView caches the
 * four text views in a Holder kept in the row tag and puts a fixed Chinese label in front of each
 * field before showing it.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.MySimulateRegisterListBaseResBean;
import com.zb.gaokao.model.MySimulateRegisterListResBean;

import java.util.ArrayList;
import java.util.List;

public class MySimulateRegisterListAdapter extends BaseAdapter {
	Context mContext;
	List<MySimulateRegisterListBaseResBean> list;

	public MySimulateRegisterListAdapter(Context context,MySimulateRegisterListResBean bean) {
		mContext = context;
		list = bean.getBody();
	}

	/**
	 * Leaves list null, so getCount reports 0 until addData creates the list.
	 */
	public MySimulateRegisterListAdapter(Context context) {
		mContext = context;
	}

	public MySimulateRegisterListAdapter(Context context, List<MySimulateRegisterListBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	public void addData(List<MySimulateRegisterListBaseResBean> data) {
		if (list == null) {
			list = new ArrayList<MySimulateRegisterListBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Puts data ahead of the existing rows, so old [A, B] with new [C] becomes [C, A, B]; this
	 * needs a non-null current list.
	 */
	public void addDataAtFront(List<MySimulateRegisterListBaseResBean> data) {
		List<MySimulateRegisterListBaseResBean> oldList = list;
		list = new ArrayList<MySimulateRegisterListBaseResBean>();
		list.addAll(data);
		list.addAll(oldList);
		notifyDataSetChanged();
	}

	public void replaceData(List<MySimulateRegisterListBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}

	public List<MySimulateRegisterListBaseResBean> getList() {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_my_simulate_register_list, null);
			holder = new Holder();
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvPiCi = (TextView) convertView.findViewById(R.id.tv_pici);
			holder.tvKeMu = (TextView) convertView.findViewById(R.id.tv_kemu);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		MySimulateRegisterListBaseResBean itemBean = list.get(position);
		// create_time must be non-null. A value of 20 or more characters is cut to its first 19,
		// so a 21-character value shows 19 characters, while a 19-character value is shown whole.
		String time = itemBean.getCreate_time();
		if (time.length() >= 20) {
			time = time.substring(0, 19);
		}
		holder.tvTime.setText(time);
		holder.tvPiCi.setText("批次：" + itemBean.getPi_ci());

		// Subject code "1" shows 文科, "2" shows 理科 and anything else shows "--"; getKemu must not
		// return null.
		String kemuStr = "--";
		if (itemBean.getKemu().equals("1")) {
			kemuStr = "文科";
		} else if (itemBean.getKemu().equals("2")) {
			kemuStr = "理科";
		}
		holder.tvKeMu.setText("科目：" + kemuStr);
		holder.tvScore.setText("使用成绩：" + itemBean.getScore());
		return convertView;
	}

	public class Holder {
		TextView tvTime;
		TextView tvPiCi;
		TextView tvKeMu;
		TextView tvScore;
	}
}
