/*
 * Adapts a list of articles to a ListView, inflating one title row per article and marking the row
 * whose position was last passed to setPositionColor by tinting its divider line. The list can
 * start from a response bean or a plain list, and can later be appended to, prepended to or
 * swapped out. Each mutating method ends with notifyDataSetChanged so the view redraws.
 */
package com.zb.gaokao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.ArticleInfo;
import com.zb.gaokao.model.ArticleInformationResBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewHolder") 
public class ArticleTitleListAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ArticleInfo> list;
	/**
	 * Position of the highlighted row; -1 matches no position, so nothing is tinted until
	 * setPositionColor is called.
	 */
	private int tag = -1;
	
	public ArticleTitleListAdapter(Context context, ArticleInformationResBean resBean) {
		mContext = context;
		list = resBean.getArticleList();
	}
	
	public ArticleTitleListAdapter(Context context, List<ArticleInfo> beans) {
		mContext = context;
		list = beans;
	}
	
	public void addData(List<ArticleInfo> data) {
		if(list == null) {
			list = new ArrayList<ArticleInfo>();
		}
		
		// Appends into the current list object, which may be the caller's own list handed in
		// through a constructor or replaceData.
		list.addAll(data);
		notifyDataSetChanged();
	}
	
	public void addDataAtFront(List<ArticleInfo> data) {
		List<ArticleInfo> old = list;
		// Builds a fresh list, so the incoming batch comes first and older items follow, without
		// writing into the previous list object.
		list = new ArrayList<ArticleInfo>();
		list.addAll(data);
		if(old != null) {
			list.addAll(old);
		}
		notifyDataSetChanged();
	}
	
	public void replaceData(List<ArticleInfo> data) {
		list = data;
		notifyDataSetChanged();
	}
	
	public List<ArticleInfo> getList() {
		return list;
	}
	
	@Override
	public int getCount() {
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setPositionColor(int position) {
		tag = position;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call and convertView is never reused, so each row starts
		// with its layout's default line colour.
		View view = LayoutInflater.from(mContext).inflate(R.layout.j_item_article_title_list, null);
		
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		View viewLine = view.findViewById(R.id.view_line);
		
		ArticleInfo itemBean = list.get(position);
		tvTitle.setText(itemBean.getName());
		
		// Only a match needs work: e.g. after setPositionColor(3) only row 3 is tinted, and the
		// rest keep the colour of their newly inflated views.
		if (tag == position) {
			viewLine.setBackgroundColor(mContext.getResources().getColor(R.color.title_bg_color));
		}
		
		return view;
	}
}
