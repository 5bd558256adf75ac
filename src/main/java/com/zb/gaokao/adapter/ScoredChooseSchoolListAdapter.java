/*
 * Shows schools whose scores clear the line, one row per school, each with its name, area,
 * admission probability, an icon and a nested list of yearly score lines. Data comes in through a
 * constructor and can later be appended, prepended or replaced, and each change calls
 * notifyDataSetChanged so the list redraws. getView reuses row views through Holder, loads the
 * icon from a URL prefix stored in shared preferences, and builds a fresh ScoreLineListAdapter for
 * each bound row. Tapping a row passes the school's id and name to SchoolIntroductionActivity_033
 * in a Bundle.
 */
package com.zb.gaokao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.SchoolIntroductionActivity_033;
import com.zb.gaokao.appwidget.ListViewForListView;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.model.ScoredSchoolListBaseResBean;
import com.zb.gaokao.model.ScoredSchoolListResBean;
import com.zb.gaokao.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  模拟填报院校选择已过线
 *  录取院校adapter<br>
 *
 */
public class ScoredChooseSchoolListAdapter extends BaseAdapter{
	private Context mContext;
	private List<ScoredSchoolListBaseResBean> list;
	/**
	 * Opened lazily on the first getView and then kept for later rows.
	 */
	protected SharedPreferences mSharePre;
	/**
	 * Read again from preferences on every bind, so a changed prefix takes effect on the next row
	 * drawn.
	 */
	private String schoolheadUrl;
	
	public ScoredChooseSchoolListAdapter(Context context) {
		this.mContext = context;
	}
	
	public ScoredChooseSchoolListAdapter(Context context,ScoredSchoolListResBean bean) {
		this.mContext = context;
		// Keeps the response body list by reference, so later addData calls change that same list.
		this.list = bean.getBody();
	}
	
	public ScoredChooseSchoolListAdapter(Context context,List<ScoredSchoolListBaseResBean> list) {
		this.mContext = context;
		this.list = list;
	}
	
	/**
	 * 往结尾添加数据
	 * @param list
	 */
	public void addData(List<ScoredSchoolListBaseResBean> list) {
		// A null backing list becomes an empty one before appending, but the argument itself must
		// not be null because addAll throws on null.
		if (this.list==null) {
			this.list = new ArrayList<ScoredSchoolListBaseResBean>();
		}
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 往开头添加数据
	 * @param list
	 */
	public void addDataAtFront(List<ScoredSchoolListBaseResBean> list) {
		// A new list is built with the given items first and the old items after, so old [A,B]
		// plus [C] gives [C,A,B].
		List<ScoredSchoolListBaseResBean> originList = this.list;
		this.list = new ArrayList<ScoredSchoolListBaseResBean>();
		this.list.addAll(list);
		if (this.list!=null && originList!=null) {
			this.list.addAll(originList);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 替换数据
	 * @param list
	 */
	public void replaceData(List<ScoredSchoolListBaseResBean> list) {
		// The caller's list is stored without a copy and may be null, in which case getCount
		// reports zero.
		this.list = list;
		notifyDataSetChanged();
	}
	
	public List<ScoredSchoolListBaseResBean> getList() {
		return list;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView, which reads list directly, is not reached
		// without data.
		return list==null ? 0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		Holder holder;
		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.j_item_score_choose_school_list, null);
			holder = new Holder();
			holder.ivIcon = (ImageView) v.findViewById(R.id.iv_icon_school);
			holder.tvName = (TextView) v.findViewById(R.id.tv_school_name);
			holder.tvPercent = (TextView) v.findViewById(R.id.tv_percent);
			holder.tvArea = (TextView) v.findViewById(R.id.tv_area);
			holder.lvScoreLine = (ListViewForListView) v.findViewById(R.id.lv_score_line);
			
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		// The listener is set again on every bind because a recycled row would otherwise keep the
		// previous position, and getItem is read at click time so the current list is used.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SchoolIntroductionTransBean bean = new SchoolIntroductionTransBean();
				ScoredSchoolListBaseResBean resBean = (ScoredSchoolListBaseResBean) getItem(position);
				bean.setId(resBean.getId());
				bean.setSchoolName(resBean.getName());
				L.e("........id..................."+resBean.getId()+".................");
				Bundle bundle = new Bundle();
				bundle.putSerializable("SchoolIntroductionTransBean", bean);
				AsyncTaskUtil.getInstance().startActivity(mContext, SchoolIntroductionActivity_033.class, null, bundle);
			}
		});
		ScoredSchoolListBaseResBean bean = list.get(position);
		holder.tvName.setText(Util.convertNullToOhter(bean.getName()));
		holder.tvArea.setText(Util.convertNullToOhter(bean.getGx_areadata_name()));
		holder.tvPercent.setText("录取概率："+Util.convertNullToOhter(bean.getPercent()));
		if (mSharePre==null) {
			mSharePre = mContext.getSharedPreferences("user_share_preferences",
					Context.MODE_PRIVATE);
		}
		int realPostion = position;
		holder.ivIcon.setTag(position);
		// An empty string is the fallback when no prefix has been saved.
		schoolheadUrl = mSharePre.getString(
				"URL_TOUXIANG_SHARE_HTML", "");
		if (realPostion == (Integer) holder.ivIcon.getTag()) {
			// The icon path is prefix + id + separator + id + ".png", so id 7 gives prefix +
			// "7/7.png" where the separator is "/".
			ImageLoader.getInstance().displayImage(schoolheadUrl+bean.getId()+File.separator+bean.getId()+".png", holder.ivIcon);
		}
		
		// Each bind gets a new sub-adapter over this school's yearly score list, so nothing is
		// left over from a recycled row.
		ScoreLineListAdapter subItemAdapter = new ScoreLineListAdapter(mContext, bean.getYearScoreList());
		holder.lvScoreLine.setAdapter(subItemAdapter);
		return v;
	}

	public class Holder {
		ImageView ivIcon;
		TextView tvName;
		TextView tvPercent;
		TextView tvArea;
		ListViewForListView lvScoreLine;
	}
}
