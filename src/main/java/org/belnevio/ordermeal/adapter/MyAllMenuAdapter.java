/*
 * Adapter that shows each menu category's name in a row of its own, reading from the caller's list
 * without copying it.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ordermeal.bean.menulist.MenuCategoryListResBean;
import com.zb.gaokao.R;

import java.util.List;

/**
 * 全部菜单（菜品分类）适配器
 */
public class MyAllMenuAdapter extends BaseAdapter {

	private final Context context;
	private final List<MenuCategoryListResBean> mList;

	public MyAllMenuAdapter(Context context, List<MenuCategoryListResBean> list) {
		this.context = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list widget never asks getItem or getView for a
		// position.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only the name is reset, so every row must get its text
		// set here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.j_item_all_menu, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_category_name);
		name.setText(mList.get(position).getCategoryName());
		return convertView;
	}
}
