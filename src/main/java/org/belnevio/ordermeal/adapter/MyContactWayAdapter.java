/*
 * Adapter listing contact options, each row showing a business telephone and an address. A
 * ViewHolder stored in the row's tag spares repeated view lookups when rows are recycled.
 */
package org.belnevio.ordermeal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ordermeal.bean.contactway.ContactWayReqBean;
import com.zb.gaokao.R;

import java.util.List;

/**
 * 联系方式（电话、地址）选择适配器
 */
public class MyContactWayAdapter extends BaseAdapter {

	private final Context context;
	private final List<ContactWayReqBean> mList;

	public MyContactWayAdapter(Context context, List<ContactWayReqBean> list) {
		this.context = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row gets its holder as the tag; a recycled row came from this same branch, so its
		// tag is always a ViewHolder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.j_item_contact_way, parent, false);
			holder = new ViewHolder();
			holder.telephone = (TextView) convertView.findViewById(R.id.tv_contact_tel);
			holder.address = (TextView) convertView.findViewById(R.id.tv_contact_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are set on every call so a recycled row never keeps the previous item's
		// text.
		ContactWayReqBean bean = mList.get(position);
		holder.telephone.setText(bean.getBusinessTelephone());
		holder.address.setText(bean.getBusinessAddress());
		return convertView;
	}

	/**
	 * Holds the two text views of one row, so findViewById runs only when the row is first
	 * inflated.
	 */
	private static final class ViewHolder {
		TextView telephone;
		TextView address;
	}
}
