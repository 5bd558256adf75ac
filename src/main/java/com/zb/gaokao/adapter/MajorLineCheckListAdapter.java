/*
 * Backs a list of major score lines, each row showing name, batch, subject type, average and
 * highest score, plus a follow toggle. The list can be set at construction, appended with addData,
 * prepended with addDataAtFront or swapped with replaceData, each of which refreshes the view, and
 * a null list counts as empty. getView reuses rows through a Holder for the text views but looks
 * up the follow views again on every bind. A click checks for a stored user id, sends a collect
 * request, flips the item's state between "0" and "1" and rebinds the rows via
 * notifyDataSetChanged.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.LoginActivity_001;
import com.zb.gaokao.model.MajorlScoreLineBaseResBean;
import com.zb.gaokao.model.MajorlScoreLineResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class MajorLineCheckListAdapter extends BaseAdapter {
	private Context mContext;
	private List<MajorlScoreLineBaseResBean> list;
	/**
	 * Overwritten on every getView call, so these point at the follow views of the row bound last.
	 */
	LinearLayout layFocus;
	ImageView ivFocus;
	TextView tvFocus;

	public MajorLineCheckListAdapter(Context context, MajorlScoreLineResBean resBean) {
		this.mContext = context;
		this.list = resBean.getBody();
	}
	
	/**
	 * Leaves the list null; getCount returns 0 until one of the data methods fills it.
	 */
	public MajorLineCheckListAdapter(Context context) {
		this.mContext = context;
	}
	
	public MajorLineCheckListAdapter(Context context, List<MajorlScoreLineBaseResBean> beans) {
		this.mContext = context;
		this.list = beans;
	}
	
	public void addData(List<MajorlScoreLineBaseResBean> data) {
		// Creates the list lazily so the no-list constructor can be followed directly by addData.
		if (this.list == null) {
			this.list = new ArrayList<MajorlScoreLineBaseResBean>();
		}
		this.list.addAll(data);
		notifyDataSetChanged();
	}
	
	public void addDataAtFront(List<MajorlScoreLineBaseResBean> data) {
		List<MajorlScoreLineBaseResBean> old = this.list;
		// Builds a new list rather than inserting into the old one; e.g. old [A, B] with data [C]
		// becomes [C, A, B].
		this.list = new ArrayList<MajorlScoreLineBaseResBean>();
		this.list.addAll(data);
		if (old != null) {
			this.list.addAll(old);
		}
		notifyDataSetChanged();
	}
	
	public void replaceData(List<MajorlScoreLineBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<MajorlScoreLineBaseResBean> getList(){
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
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_major_line_check_list, null);
			holder = new Holder();
			holder.tvMajorName = (TextView) convertView.findViewById(R.id.tv_major_name);
			holder.tvPiCi = (TextView) convertView.findViewById(R.id.tv_pici);
			holder.tvKeMu = (TextView) convertView.findViewById(R.id.tv_kemu);
			holder.tvAverScore = (TextView) convertView.findViewById(R.id.tv_aver_count);
			holder.tvHighScore = (TextView) convertView.findViewById(R.id.tv_high_score);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// These views are not cached in the Holder, so they are found again on each bind, recycled
		// or not.
		layFocus = (LinearLayout)convertView.findViewById(R.id.lay_focus);
		ivFocus = (ImageView)convertView.findViewById(R.id.iv_focus);
		tvFocus = (TextView)convertView.findViewById(R.id.tv_focus);
		final MajorlScoreLineBaseResBean itemBean = list.get(position);
		final Drawable checkedDrawable = mContext.getResources().getDrawable(R.drawable.focus_checked);
		final Drawable  normalDrawable = mContext.getResources().getDrawable(R.drawable.focus_normal);
		// Null state is not "0", so it means not followed, the same rule as in the expandable
		// adapter.
		final String state = itemBean.getState();
		holder.tvMajorName.setText(itemBean.getName());
		holder.tvPiCi.setText("录取批次：" + itemBean.getPiCi());
		String kemuType = Util.convertNullToOhter(itemBean.getWenLi());
		// Maps the wenli code: "2" gives 理科, "1" gives 文科, anything else shows --.
		if (kemuType.equals("2")) {
			kemuType = "理科";
		} else if (kemuType.equals("1")) {
			kemuType = "文科";
		} else {
			kemuType = "--";
		}
		holder.tvKeMu.setText("科目：" + kemuType);
		holder.tvAverScore.setText("平均分：" + itemBean.getScoreAvg());
		holder.tvHighScore.setText("最高分：" + itemBean.getScoreHigh());
		if("0".equals(state)) {
			itemBean.setState("0");
			list.set(position, itemBean);
			tvFocus.setText("已关注");
			ivFocus.setBackground(checkedDrawable);
		} else {
			itemBean.setState("1");
			list.set(position, itemBean);
			tvFocus.setText("关注");
			ivFocus.setBackground(normalDrawable);
		}
		layFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a stored user id, login_tag is saved as "2" and the login activity
				// opens; the item's state is left unchanged.
				if (Util.getShareData(mContext, "user_id").equals("")) {
		    		Util.saveShareData(mContext, "login_tag", "2");
		    		AsyncTaskUtil.getInstance().startActivity(mContext, LoginActivity_001.class, null, null);				
				} else {
					// Uses the state captured when the row was bound; the notifyDataSetChanged
					// call below rebinds rows with a new listener holding the flipped state.
					if ("0".equals(state)) {
						T.showShort(mContext, "取消关注");
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "1", null);
						itemBean.setState("1");
						list.set(position, itemBean);
						ivFocus.setBackground(normalDrawable);
						tvFocus.setText("关注");
					} else {
						T.showShort(mContext, "关注");
						// The final request argument matches the new state, "0" here to follow and
						// "1" above to unfollow.
						Util.requestMyCollect(mContext, "", itemBean.getId(), "1", "0", null);
						itemBean.setState("0");
						list.set(position, itemBean);
						ivFocus.setBackground(checkedDrawable);
						tvFocus.setText("已关注");
					}
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
	
	public class Holder {
		TextView tvMajorName;
		TextView tvPiCi;
		TextView tvKeMu;
		TextView tvAverScore;
		TextView tvHighScore;
	}

}
