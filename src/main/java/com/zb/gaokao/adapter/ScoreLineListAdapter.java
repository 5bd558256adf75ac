/*
 * Lists a school's past-year score lines, one row per year with year, average score, highest score
 * and provincial control line. Rows are inflated once and reused through a Holder tag, and each
 * field goes through Util.convertNullToOhter before its label is added.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.YearScoreInfo;
import com.zb.gaokao.util.Util;

import java.util.List;

/**
 * 历年分数线 列表适配器
 */
public class ScoreLineListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<YearScoreInfo> list;
	
	public ScoreLineListAdapter(Context mContext,List<YearScoreInfo> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/**
	 * Counts the given list as it stands; the adapter has no methods to add or replace data.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder;
		if(null == convertView){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_score_line, null);
			holder = new Holder();
			holder.tvYear = (TextView)convertView.findViewById(R.id.tv_year);
			holder.tvScoreAvg = (TextView)convertView.findViewById(R.id.tv_score_avg);
			holder.tvScoreHigh = (TextView)convertView.findViewById(R.id.tv_score_high);
			holder.tvScoreLow = (TextView)convertView.findViewById(R.id.tv_score_low);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		YearScoreInfo itemBean = list.get(position);
		// The year is followed by "年:", so a year of 2015 shows as "2015年:".
		holder.tvYear.setText(Util.convertNullToOhter(itemBean.getYear())+"年:");
		holder.tvScoreAvg.setText("平均分："+Util.convertNullToOhter(itemBean.getScoreAvg()));
		holder.tvScoreHigh.setText("最高分："+Util.convertNullToOhter(itemBean.getScoreHigh()));
		// The low score is labelled as the provincial control line, not as a lowest score.
		holder.tvScoreLow.setText("省控线："+Util.convertNullToOhter(itemBean.getScoreLow()));
		
		return convertView;
	}
	
	/**
	 * Keeps the four text views of a row for reuse.
	 */
	public class Holder{
		TextView tvYear;
		TextView tvScoreAvg;
		TextView tvScoreHigh;
		TextView tvScoreLow;
	}

}
