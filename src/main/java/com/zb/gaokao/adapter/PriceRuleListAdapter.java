/*
 * Lists price rules as rows of name and price that cannot be selected or clicked. The rule list
 * comes from either constructor and changes through addData, addDataAtFront and replaceData, each
 * followed by notifyDataSetChanged. getView looks up both text views on every call instead of
 * caching them in a holder.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.PriceRuleListInfo;
import com.zb.gaokao.model.PriceRuleListResBean;

import java.util.ArrayList;
import java.util.List;

public class PriceRuleListAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * Changed through setDeletable, which redraws only when the value really changes; setting the
	 * same value again does nothing.
	 */
	boolean deletable;
	List<PriceRuleListInfo> priceRuleList;

	public void setDeletable(boolean deletable) {
		if (this.deletable == deletable) {
			return;
		}
		this.deletable = deletable;
		notifyDataSetChanged();
	}

	/**
	 * Returning false for every position makes all rows non-clickable and unselectable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public PriceRuleListAdapter(Context context, PriceRuleListResBean bean) {
		mContext = context;
		priceRuleList = bean.getBody();
	}

	public PriceRuleListAdapter(Context context, List<PriceRuleListInfo> priceRuleList) {
		mContext = context;
		this.priceRuleList = priceRuleList;
	}

	public void addData(List<PriceRuleListInfo> data) {
		if (priceRuleList == null) {
			priceRuleList = new ArrayList<PriceRuleListInfo>();
		}
		priceRuleList.addAll(data);
		notifyDataSetChanged();
	}

	/**
	 * Old [A, B] plus data [C] becomes [C, A, B]; the current list must be non-null here.
	 */
	public void addDataAtFront(List<PriceRuleListInfo> data) {
		List<PriceRuleListInfo> oldList = priceRuleList;
		priceRuleList = new ArrayList<PriceRuleListInfo>();
		priceRuleList.addAll(data);
		priceRuleList.addAll(oldList);
		notifyDataSetChanged();
	}

	public void replaceData(List<PriceRuleListInfo> data) {
		priceRuleList = data;
		notifyDataSetChanged();
	}

	public List<PriceRuleListInfo> getPhoneList() {
		return priceRuleList;
	}

	@Override
	public int getCount() {
		return priceRuleList == null ? 0 : priceRuleList.size();
	}

	@Override
	public Object getItem(int position) {
		return priceRuleList == null ? null : priceRuleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_price_rule_list, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
		tvName.setText(priceRuleList.get(position).getName());
		// The price is followed by 元, so a price of 30 displays as 30元.
		tvPrice.setText(priceRuleList.get(position).getPrice() + "元");
		return convertView;
	}
}
