/*
 * Base adapter for one-line text rows, where subclasses supply getRowText for each item. The three
 * data methods change the shared list and then call notifyDataSetChanged so the attached view
 * redraws.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每行一段文字的列表：行视图在代码里创建，文字由子类的 getRowText 给出；
 * 分页的 replaceData / addDataAtFront / addData 与其他列表适配器相同。
 */
public abstract class TextRowListAdapter<T> extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference and may be null; getCount treats null as empty.
	 */
	protected List<T> list;

	public TextRowListAdapter(Context context, List<T> list) {
		mContext = context;
		this.list = list;
	}

	protected abstract String getRowText(T bean);

	/**
	 * Appends to the current list in place, creating a list on first use; data must be non-null.
	 */
	public void addData(List<T> data) {
		if (list == null) {
			list = new ArrayList<T>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	public void addDataAtFront(List<T> data) {
		// Builds a new list with data first and the old rows after, so the previous list object is
		// left unchanged. Example: old [c, d] plus [a, b] gives [a, b, c, d].
		List<T> newList = new ArrayList<T>(data);
		if (list != null) {
			newList.addAll(list);
		}
		list = newList;
		notifyDataSetChanged();
	}

	public void replaceData(List<T> data) {
		// Keeps the caller's list object itself, so later addData calls modify that same list.
		list = data;
		notifyDataSetChanged();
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
			// 12 dp of padding on every side, which is 24 px at density 2.
			int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			convertView.setPadding(pad, pad, pad, pad);
		}
		((TextView) convertView).setText(getRowText(list.get(position)));
		return convertView;
	}
}
