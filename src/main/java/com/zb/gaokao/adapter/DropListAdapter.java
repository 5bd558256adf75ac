/*
 * Adapts drop-down options to a list whose rows show a name and a check box, with a single
 * selected position set through setPosition. Rows are recycled through a view holder kept in each
 * view's tag. Every row is first reset to the unselected look and then marked only if its position
 * matches. The data can be appended to or replaced, and each change triggers notifyDataSetChanged.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.DropListBaseResBean;

import java.util.ArrayList;
import java.util.List;

public class DropListAdapter extends BaseAdapter {
	
	private Context context;
	private List<DropListBaseResBean> lists = null;
	/**
	 * Selected row position; -1 selects nothing.
	 */
	private int tag = -1;
	
	public DropListAdapter(Context context, List<DropListBaseResBean> lists) {
		this.context = context;
		this.lists = lists;
	}
	
	public void addData(List<DropListBaseResBean> lists) {
		if (this.lists == null) {
			this.lists = new ArrayList<DropListBaseResBean>();
		}
		// Adds into the list held by reference, which is the same object given to the constructor
		// or replaceData.
		this.lists.addAll(lists);
		notifyDataSetChanged();
	}
	
	public void replaceData(List<DropListBaseResBean> lists) {
		this.lists = lists;
		notifyDataSetChanged();
	}
	
	public void setPosition(int position) {
		tag = position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return lists == null ? 0 : lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder;
		
		// New rows get a Holder with their child views attached as the tag; recycled rows fetch
		// that Holder back and skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.j_item_drop_list, null);
			
			holder = new Holder();
			
			holder.layItem = (RelativeLayout) convertView.findViewById(R.id.lay_item);
			holder.tvKey = (TextView) convertView.findViewById(R.id.tv_item_key);
			holder.cbCheckd = (android.widget.CheckBox) convertView.findViewById(R.id.cb_item_check);
			
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		holder.tvKey.setText(lists.get(position).getName());
		// The defaults are set again on every bind because a recycled view may still show the
		// highlight and check mark from the row it last displayed.
		holder.layItem.setBackgroundColor(context.getResources().getColor(R.color.white));
		holder.cbCheckd.setChecked(false);
		
		// E.g. after setPosition(2) only row 2 has the title colour and a ticked box, and every
		// other row keeps the white, unchecked defaults.
		if (tag == position) {
			holder.layItem.setBackgroundColor(context.getResources().getColor(R.color.title_bg_color));
			holder.cbCheckd.setChecked(true);
		}
		
		return convertView;
	}
	
	class Holder {
		TextView tvKey;
		CheckBox cbCheckd;
		RelativeLayout layItem;
	}

}
