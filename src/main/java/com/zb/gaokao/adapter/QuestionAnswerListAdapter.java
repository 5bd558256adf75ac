package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.model.QuestionAnswerBaseResBean;
import com.zb.gaokao.model.QuestionAnswerResBean;
import com.zb.gaokao.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家答疑列表：每行显示专家电话，点一行由页面拨号。getItemId 返回数据下标，页面用它取行数据。
 * 行视图在代码里创建。
 */
public class QuestionAnswerListAdapter extends BaseAdapter {
	private Context mContext;
	private List<QuestionAnswerBaseResBean> list;

	public QuestionAnswerListAdapter(Context context, QuestionAnswerResBean bean) {
		mContext = context;
		list = bean.getBody();
	}

	public void addData(List<QuestionAnswerBaseResBean> data) {
		if (list == null) {
			list = new ArrayList<QuestionAnswerBaseResBean>();
		}
		list.addAll(data);
		notifyDataSetChanged();
	}

	public void addDataAtFront(List<QuestionAnswerBaseResBean> data) {
		List<QuestionAnswerBaseResBean> newList = new ArrayList<QuestionAnswerBaseResBean>(data);
		if (list != null) {
			newList.addAll(list);
		}
		list = newList;
		notifyDataSetChanged();
	}

	public void replaceData(List<QuestionAnswerBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
	}

	public List<QuestionAnswerBaseResBean> getList() {
		return list;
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
			int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
			convertView.setPadding(pad, pad, pad, pad);
		}
		QuestionAnswerBaseResBean bean = list.get(position);
		((TextView) convertView).setText("专家电话：" + Util.convertNullToEmpty(bean.getTel()));
		return convertView;
	}
}
