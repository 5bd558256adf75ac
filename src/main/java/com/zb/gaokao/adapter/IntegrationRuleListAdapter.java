/*
 * Read-only adapter that renders each points rule as its name followed by signed points, + for
 * type "1" and - otherwise.
 */
package com.zb.gaokao.adapter;

import android.content.Context;

import com.zb.gaokao.model.IntegrationRuleInfo;

import java.util.List;

/**
 * 积分规则列表（获取或消耗）：每行显示规则名称和积分，只作展示。
 */
public class IntegrationRuleListAdapter extends TextRowListAdapter<IntegrationRuleInfo> {

	public IntegrationRuleListAdapter(Context context, List<IntegrationRuleInfo> list) {
		super(context, list);
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	protected String getRowText(IntegrationRuleInfo bean) {
		// 规则名称和积分：获取为 +，消耗为 -
		return bean.getName() + "  " + ("1".equals(bean.getType()) ? "+" : "-") + bean.getJifen() + "分";
	}
}
