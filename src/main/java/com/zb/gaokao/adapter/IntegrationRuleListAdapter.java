package com.zb.gaokao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zb.gaokao.model.IntegrationRuleInfo;

import java.util.List;

/**
 * 积分规则列表（获取或消耗）：每行显示规则名称和积分，只作展示。行视图在代码里创建。
 */
public class IntegrationRuleListAdapter extends BaseAdapter {
	private Context mContext;
	private List<IntegrationRuleInfo> list;

	public IntegrationRuleListAdapter(Context context, List<IntegrationRuleInfo> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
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
		IntegrationRuleInfo bean = list.get(position);
		// 规则名称和积分：获取为 +，消耗为 -
		((TextView) convertView).setText(bean.getName() + "  " + ("1".equals(bean.getType()) ? "+" : "-")
				+ bean.getJifen() + "分");
		return convertView;
	}
}
