/*
 * Shows each bill as one text line of name and amount, with unit 分 for type "1" and 元 for any
 * other type.
 */
package com.zb.gaokao.adapter;

import android.content.Context;

import com.zb.gaokao.model.GGbill;
import com.zb.gaokao.util.Util;

import java.util.List;

/**
 * 账单列表：每行显示账单名称和金额（类型 "1" 积分，其余消费）。
 */
public class BillListAdapter extends TextRowListAdapter<GGbill> {

	public BillListAdapter(Context context, List<GGbill> list) {
		super(context, list);
	}

	/**
	 * Returns the adapter's own list object, not a copy.
	 */
	public List<GGbill> getPhoneList() {
		return list;
	}

	@Override
	protected String getRowText(GGbill bean) {
		// 名称和金额：积分账单以分计，消费账单以元计
		return Util.convertNullToEmpty(bean.getName()) + "  "
				+ Util.convertNullToEmpty(bean.getAmount()) + ("1".equals(bean.getType()) ? "分" : "元");
	}
}
