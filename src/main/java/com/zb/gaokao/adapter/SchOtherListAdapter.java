/*
 * Shows a school's extra information sections as rows, each with a title and an icon. The
 * constructor builds a map from fixed Chinese section titles to drawables, and getView picks each
 * row's icon by looking up its trimmed title in that map. setList and replaceData both swap the
 * backing list and redraw. Views are cached in a Holder kept in each row's tag.
 */
package com.zb.gaokao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolOtherListBaseResBean;
import com.zb.gaokao.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchOtherListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SchoolOtherListBaseResBean> list;
	/**
	 * Title-to-icon table filled once in the constructor; a title must match a key exactly after
	 * trimming, so for example 招生计划 maps to jj_zsjh.
	 */
	private Map<String, Drawable> hashs;

	/**
	 * Loads all 15 icons eagerly, so each adapter holds its own drawables for its whole lifetime.
	 */
	public SchOtherListAdapter(Context context, List<SchoolOtherListBaseResBean> list) {
		mContext = context;
		this.list = list;
		hashs = new HashMap<String, Drawable>();
		hashs.put("保送生招生", Util.getDrawable(mContext, R.drawable.jj_bsszs));
		hashs.put("就业情况", Util.getDrawable(mContext, R.drawable.jj_jyqk));
		hashs.put("历年分数线", Util.getDrawable(mContext, R.drawable.jj_lnfsx));
		hashs.put("历史沿革", Util.getDrawable(mContext, R.drawable.jj_lsyg));
		hashs.put("录取规则", Util.getDrawable(mContext, R.drawable.jj_lqgz));
		hashs.put("师资力量", Util.getDrawable(mContext, R.drawable.jj_szll));
		hashs.put("食宿条件", Util.getDrawable(mContext, R.drawable.jj_sstj));
		hashs.put("收费标准", Util.getDrawable(mContext, R.drawable.jj_sfbz));
		hashs.put("特长生招生", Util.getDrawable(mContext, R.drawable.jj_tcszs));
		hashs.put("在校生信息", Util.getDrawable(mContext, R.drawable.jj_zxsxx));
		hashs.put("招生计划", Util.getDrawable(mContext, R.drawable.jj_zsjh));
		hashs.put("招生简章", Util.getDrawable(mContext, R.drawable.jj_zsjz));
		hashs.put("重点实验室", Util.getDrawable(mContext, R.drawable.jj_zdsys));
		hashs.put("专业信息", Util.getDrawable(mContext, R.drawable.jj_zyxx));
		hashs.put("自主招生", Util.getDrawable(mContext, R.drawable.jj_zzzs));
	}

	/**
	 * Has the same effect as replaceData: it stores the reference and redraws.
	 */
	public void setList(List<SchoolOtherListBaseResBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	public List<SchoolOtherListBaseResBean> getList() {
		return list;
	}

	public void replaceData(List<SchoolOtherListBaseResBean> data) {
		list = data;
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.j_item_sch_other_list, null);
			holder = new Holder();
			holder.ivSchInt = (ImageView) convertView.findViewById(R.id.iv_sch_int);
			holder.tvSchInt = (TextView) convertView.findViewById(R.id.tv_sch_int);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		SchoolOtherListBaseResBean itemBean = list.get(position);
		holder.tvSchInt.setText(itemBean.getTitle());
		// The title is trimmed before the lookup, so " 招生计划 " still finds its icon. A title with
		// no entry leaves the ImageView as it was, and getTitle must not return null.
		if (hashs.containsKey(itemBean.getTitle().toString().trim() + "")) {
			holder.ivSchInt.setImageDrawable(hashs.get(itemBean.getTitle().toString().trim() + ""));
		}
		return convertView;
	}

	class Holder {
		ImageView ivSchInt;
		TextView tvSchInt;
	}
}
