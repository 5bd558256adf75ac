/*
 * Grid adapter that shows each DropListBaseResBean's name in a centered TextView built in code;
 * the position serves as the item id.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.model.DropListBaseResBean;

import java.util.List;

/**
 * 省份选择网格：每格显示省份名称，getItem 返回 DropListBaseResBean。格子视图在代码里创建。
 */
public class ProvinceGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<DropListBaseResBean> list;

	public ProvinceGridViewAdapter(Context context, List<DropListBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Throws for a position outside the list; the grid only asks for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView; otherwise a new one is built with 10
		// dp of vertical padding, which is 20 px at density 2.
		if (!(convertView instanceof TextView)) {
			TextView tv = new TextView(mContext);
			tv.setGravity(Gravity.CENTER);
			int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
			tv.setPadding(0, pad, 0, pad);
			convertView = tv;
		}
		((TextView) convertView).setText(list.get(position).getName());
		return convertView;
	}
}
