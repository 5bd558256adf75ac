/*
 * Backs a list view of friends, one row per FriendListBaseResBean with a round avatar, name, a vip
 * badge and the area name. Rows come from a constructor or from the add and replace methods, each
 * of which ends with notifyDataSetChanged. Avatars load through the shared ImageLoader instance;
 * relative icon paths are prefixed with MultipartUploadDemo.imageUrl.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.upload.MultipartUploadDemo;
import com.zb.gaokao.R;
import com.zb.gaokao.model.FriendListBaseResBean;
import com.zb.gaokao.model.FriendListResBean;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.view.CircleImageView;

/**
 * 好友列表适配器
 * 
 */
public class FriendListAdapter extends BaseAdapter {
	private Context mContext;
	private List<FriendListBaseResBean> list;

	/**
	 * f must be non-null; its body list becomes the adapter's list as it is.
	 */
	public FriendListAdapter(Context context, FriendListResBean f) {
		mContext = context;
		list = f.getBody();
	}
	
	public FriendListAdapter(Context context, List<FriendListBaseResBean> list) {
		mContext = context;
		this.list = list;
	}

	/**
	 * 添加数据
	 * 
	 */
	public void addData(List<FriendListBaseResBean> dataList){
		if (list == null) {
			list = new ArrayList<FriendListBaseResBean>();
		}
		// dataList must be non-null, because addAll throws NullPointerException on null.
		list.addAll(dataList);
		notifyDataSetChanged();
	}
	/**
	 * 添加数据至开始位置
	 * 
	 * @param dataList
	 */
	public void addDataAtFront(List<FriendListBaseResBean> dataList) {
		// dataList goes before the old rows; a null current list adds no old rows.
		List<FriendListBaseResBean> temps = this.list;
		this.list = new ArrayList<FriendListBaseResBean>();
		this.list.addAll(dataList);
		if (temps != null) {
			this.list.addAll(temps);
		}
		notifyDataSetChanged();
	}

	/**
	 * 替换原有数据
	 * 
	 * @param mList
	 */
	public void replaceData(List<FriendListBaseResBean> mList) {
		// The caller's list object is stored itself, so later changes to it show after the next
		// refresh.
		this.list = mList;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取数据源
	 * 
	 */
	public List<FriendListBaseResBean> getPhoneList() {
		// Returns the live list that the adapter displays, not a copy.
		return this.list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.j_item_friend_list, null);
			holder = new Holder();
			holder.userIcon = (CircleImageView) convertView
					.findViewById(R.id.iv_user_icon);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.userType = (TextView) convertView.findViewById(R.id.tv_type);
			holder.userArea = (TextView) convertView.findViewById(R.id.tv_area);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// The row position is stored on the badge view and is compared with position again before
		// the badge's visibility is set.
		holder.userType.setTag(position);
		
		FriendListBaseResBean itemBean = list.get(position);

		String urlPath = itemBean.getIcon();
		// An empty icon path clears the image, so a recycled row does not keep the previous row's image.
		if (!TextUtils.isEmpty(urlPath)) {
			// Any path containing "http" is used as given; anything else is taken as relative, so
			// "a/b.jpg" loads from imageUrl + "a/b.jpg".
			if (urlPath.contains("http")) {
				ImageLoader.getInstance().displayImage(itemBean.getIcon(), holder.userIcon);
			} else {
				ImageLoader.getInstance().displayImage(MultipartUploadDemo.imageUrl + itemBean.getIcon(), holder.userIcon);
			}
		} else {
			ImageLoader.getInstance().displayImage(null, holder.userIcon);
		}
		String userName = null;
		if(itemBean.getName()==null){
			userName = "--";
		} else{
			userName = itemBean.getName();
		}
		holder.userName.setText(userName);
		
		String userType = null;
		// A null vip counts as "0", which hides the badge; only the value "1" shows it.
		if(itemBean.getVip()==null){
			userType = "0";
		} else{
			userType = itemBean.getVip();
		}
		if ((Integer) holder.userType.getTag() == position) {
			if ("1".equals(userType)) {
				holder.userType.setVisibility(View.VISIBLE);
			} else {
				holder.userType.setVisibility(View.GONE);
			}
		}
		// getAreaName is set as it is, with no "--" fallback.
		holder.userArea.setText(itemBean.getAreaName());
		
		return convertView;
	}

	class Holder {
		CircleImageView userIcon;
		TextView userName, userType, userArea;
	}

}
