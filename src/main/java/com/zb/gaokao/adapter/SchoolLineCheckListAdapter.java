/*
 * Binds SchoolScoreLineBaseResBean items to rows showing yearly admission figures: year, batch,
 * average score, provincial control line, average rank and admitted count. The list can start null
 * (first constructor), come from a response bean's body, or be passed in. It changes through
 * addData, addDataAtFront and replaceData, each followed by notifyDataSetChanged. A deletable flag
 * is toggled through setDeletable, which also triggers a refresh when the value changes.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolScoreLineBaseResBean;
import com.zb.gaokao.model.SchoolScoreLineResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SchoolLineCheckListAdapter extends BaseAdapter{
	private Context mContext;
	private List<SchoolScoreLineBaseResBean> list;
	private boolean deletable;

	public void setDeletable(boolean deletable) {
		// Returns early when the flag is unchanged, so repeated calls with the same value cause no
		// redundant redraw.
		if(this.deletable == deletable)return ;
		
		this.deletable = deletable;
		notifyDataSetChanged();
	}
	
	/**
	 * Leaves the list null; getCount then reports 0 until addData, addDataAtFront or replaceData
	 * supplies items.
	 */
	public SchoolLineCheckListAdapter(Context context) {
		mContext = context;
	}
	
	public SchoolLineCheckListAdapter(Context context, SchoolScoreLineResBean resBean) {
		mContext = context;
		list = resBean.getBody();
	}
	
	public SchoolLineCheckListAdapter(Context context, List<SchoolScoreLineBaseResBean> beans) {
		mContext = context;
		list = beans;
	}
	
	public void addData(List<SchoolScoreLineBaseResBean> data) {
		if(list==null) {
			list = new ArrayList<SchoolScoreLineBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}
	
	public void addDataAtFront(List<SchoolScoreLineBaseResBean> data) {
		List<SchoolScoreLineBaseResBean> old = list;
		list = new ArrayList<SchoolScoreLineBaseResBean>();
		list.addAll(data);
		// The null check lets this work on an adapter built without a list: null old plus [A]
		// gives [A].
		if(old!=null) {
			list.addAll(old);
		}
		notifyDataSetChanged();
	}
	
	public void replaceData(List<SchoolScoreLineBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<SchoolScoreLineBaseResBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when there is no list, and then getCount is 0, so no position should
		// be requested.
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null) {
			// Inflating with a null parent means the root's layout_* attributes from the XML are
			// not applied to the row.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_school_line_check_list, null);
			holder = new Holder();
			holder.tvYear = (TextView)convertView.findViewById(R.id.tv_year);
			holder.tvPiCi = (TextView)convertView.findViewById(R.id.tv_pici);
			holder.tvAverScore = (TextView)convertView.findViewById(R.id.tv_average_count);
			holder.tvProLine = (TextView)convertView.findViewById(R.id.tv_province_line);
			holder.tvAverRank = (TextView)convertView.findViewById(R.id.tv_average_ranking);
			holder.tvAdmitCount = (TextView)convertView.findViewById(R.id.tv_admit_count);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
		SchoolScoreLineBaseResBean itemBean = list.get(position);
		
		holder.tvYear.setText(Util.convertNullToOhter(itemBean.getYear()));
		holder.tvPiCi.setText("录取批次："+Util.convertNullToOhter(itemBean.getPiCi()));
		holder.tvAverScore.setText("平均分："+Util.convertNullToOhter(itemBean.getScoreAvg()));
		holder.tvProLine.setText("省控线："+Util.convertNullToOhter(itemBean.getScoreLow()));
		holder.tvAverRank.setText("高校平均位次："+Util.convertNullToOhter(itemBean.getId()));
		holder.tvAdmitCount.setText("录取人数："+Util.convertNullToOhter(itemBean.getAdmitCount()));
		
		return convertView;
	}
	
	
	
	public class Holder{
		TextView tvYear;
		TextView tvPiCi;
		TextView tvAdmitCount;
		TextView tvAverScore;
		TextView tvProLine;
		TextView tvAverRank;
	}

}
