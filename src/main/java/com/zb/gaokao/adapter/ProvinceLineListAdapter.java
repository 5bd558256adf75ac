/*
 * Displays admission score lines grouped by admission batch, one row per batch with a nested list
 * of yearly scores. Each row takes its batch name from getAdmitBatch and hands its score list to a
 * new ProvinceLineSubListAdapter set on the row's ListViewForListView. An optional province name
 * is written into each newly inflated row. The mutators replace or extend the batch list and call
 * notifyDataSetChanged.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.appwidget.ListViewForListView;
import com.zb.gaokao.model.ProvinceLineBaseResBean;
import com.zb.gaokao.model.ProvinceLineResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 录取分数线适配器
 */
public class ProvinceLineListAdapter extends BaseAdapter {

	Context mContext;
	List<ProvinceLineBaseResBean> list;
	/**
	 * Null unless the three-argument constructor is used.
	 */
	private String provinceName;

	public ProvinceLineListAdapter(Context context, ProvinceLineResBean bean) {
		mContext = context;
		list = bean.getBody();
	}

	public ProvinceLineListAdapter(Context context, List<ProvinceLineBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	public ProvinceLineListAdapter(Context context, List<ProvinceLineBaseResBean> list, String provinceName) {
		mContext = context;
		this.list = list;
		this.provinceName = provinceName;
	}

	public void addData(List<ProvinceLineBaseResBean> data) {
		if (list == null) {
			list = new ArrayList<ProvinceLineBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Prepends data, so [A, B] plus [C] gives [C, A, B]; this requires a non-null current list.
	 */
	public void addDataAtFront(List<ProvinceLineBaseResBean> data) {
		List<ProvinceLineBaseResBean> oldList = list;
		list = new ArrayList<ProvinceLineBaseResBean>();
		list.addAll(data);
		list.addAll(oldList);
		notifyDataSetChanged();
	}

	public void replaceData(List<ProvinceLineBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}

	public List<ProvinceLineBaseResBean> getList() {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_province_line_list, null);
			holder = new Holder();
			holder.tvPiCiName = (TextView) convertView.findViewById(R.id.tv_pici_name);
			holder.lvSubContent = (ListViewForListView) convertView.findViewById(R.id.lv_sub_content);
			holder.lay_biao = (LinearLayout) convertView.findViewById(R.id.lay_biao);
			holder.nianfen = (TextView) convertView.findViewById(R.id.nianfen);
			holder.zongfen = (TextView) convertView.findViewById(R.id.zongfen);
			holder.wenke = (TextView) convertView.findViewById(R.id.wenke);
			holder.like = (TextView) convertView.findViewById(R.id.like);
			holder.ss_tv_area = (TextView) convertView.findViewById(R.id.ss_tv_area);
			// Set only when a row is inflated, so recycled rows keep this text; that is enough
			// because no method here changes provinceName after construction.
			holder.ss_tv_area.setText(provinceName);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ProvinceLineBaseResBean itemBean = list.get(position);
		holder.tvPiCiName.setText(itemBean.getAdmitBatch());

		// A new sub-adapter is built on every bind, so a recycled row always shows the score list
		// of its current batch rather than that of the batch it showed before.
		ProvinceLineSubListAdapter lineAdapter = new ProvinceLineSubListAdapter(mContext, itemBean.getScoreList());
		holder.lvSubContent.setAdapter(lineAdapter);
		return convertView;
	}

	public class Holder {
		TextView tvPiCiName;
		ListViewForListView lvSubContent;
		LinearLayout lay_biao;
		TextView nianfen;
		TextView zongfen;
		TextView wenke;
		TextView like;
		TextView ss_tv_area;
	}
}
