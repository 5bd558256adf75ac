package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.model.GGbill;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表：每行显示账单名称和金额（类型 "1" 积分，其余消费）。行视图在代码里创建。
 */
public class BillListAdapter extends BaseAdapter {
	private Context mContext;
	private List<GGbill> list;

	public BillListAdapter(Context context, List<GGbill> list) {
		mContext = context;
		this.list = list;
	}

	public void addData(List<GGbill> data) {
		if (list == null) {
			list = new ArrayList<GGbill>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	public void addDataAtFront(List<GGbill> data) {
		List<GGbill> newList = new ArrayList<GGbill>(data);
		if (list != null) {
			newList.addAll(list);
		}
		list = newList;
		notifyDataSetChanged();
	}

	public void replaceData(List<GGbill> data) {
		list = data;
		notifyDataSetChanged();
	}

	public List<GGbill> getPhoneList() {
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!(convertView instanceof TextView)) {
			convertView = new TextView(mContext);
			int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			convertView.setPadding(pad, pad, pad, pad);
		}
		GGbill bean = list.get(position);
		// 名称和金额：积分账单以分计，消费账单以元计
		((TextView) convertView).setText(Util.convertNullToEmpty(bean.getName()) + "  "
				+ Util.convertNullToEmpty(bean.getAmount()) + ("1".equals(bean.getType()) ? "分" : "元"));
		return convertView;
	}
}
