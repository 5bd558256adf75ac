/*
 * Adapter that lists type items by their type name, one text view per row, reading from the
 * caller's list without copying it.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.zb.gaokao.R;

import java.util.List;

/**
 * 城市列表适配器
 */
public class MyCityAdapter extends BaseAdapter {

	private final Context context;
	private final List<MenuTypeItemResBean> mList;

	public MyCityAdapter(Context context, List<MenuTypeItemResBean> list) {
		this.context = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so no position is ever requested.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list has no row to recycle; the text is set on every call either
		// way.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.j_item_city, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
		name.setText(mList.get(position).getTypeName());
		return convertView;
	}
}
