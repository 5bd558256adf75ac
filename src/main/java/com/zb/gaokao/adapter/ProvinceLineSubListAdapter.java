/*
 * Renders the yearly score rows nested under one admission batch: the year, the full score and the
 * two subject-type scores. No method here reassigns the list after construction, and every row is
 * disabled, so taps do nothing. A Holder in each row's tag keeps the text views found on first
 * inflation.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.ProvinceLineInfo;
import com.zb.gaokao.util.Util;

import java.util.List;

/**
 * 录取分数线分数列表
 */
public class ProvinceLineSubListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ProvinceLineInfo> list;

	public ProvinceLineSubListAdapter(Context context, List<ProvinceLineInfo> list) {
		mContext = context;
		this.list = list;
	}

	/**
	 * False for every position, so these rows are display-only inside their parent row.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public List<ProvinceLineInfo> getList() {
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
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_province_sub_line_list, null);
			holder = new Holder();
			holder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			holder.tv_wk_ss = (TextView) convertView.findViewById(R.id.tv_wk_ss);
			holder.tv_lk_ss= (TextView) convertView.findViewById(R.id.tv_lk_ss);
			holder.lay_biaoge = (LinearLayout) convertView.findViewById(R.id.lay_biaoge);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ProvinceLineInfo itemBean = list.get(position);
		// The year is set directly, while the full score below goes through
		// Util.convertNullToOhter first.
		holder.tvYear.setText(itemBean.getYear());
		// 总成绩
		holder.tvScore.setText(Util.convertNullToOhter(itemBean.getScores_full()));
		// getScores_li fills tv_lk_ss and getScores_wen fills tv_wk_ss; unlike the full score,
		// neither passes through Util.convertNullToOhter.
		holder.tv_lk_ss.setText(itemBean.getScores_li());
		holder.tv_wk_ss.setText(itemBean.getScores_wen());
		return convertView;
	}

	public class Holder {
		TextView tvYear;
		TextView tvScore;
		TextView tv_wk_ss;
		TextView tv_lk_ss;
		LinearLayout lay_biaoge;
	}
}
