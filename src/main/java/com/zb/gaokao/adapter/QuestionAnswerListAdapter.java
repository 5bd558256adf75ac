/*
 * Lists expert phone numbers taken from the body of a QuestionAnswerResBean, one "专家电话：" line
 * each, with a null number shown as empty.
 */
package com.zb.gaokao.adapter;

import android.content.Context;

import com.zb.gaokao.model.QuestionAnswerBaseResBean;
import com.zb.gaokao.model.QuestionAnswerResBean;
import com.zb.gaokao.util.Util;

import java.util.List;

/**
 * 专家答疑列表：每行显示专家电话，点一行由页面拨号。getItemId 返回数据下标，页面用它取行数据。
 */
public class QuestionAnswerListAdapter extends TextRowListAdapter<QuestionAnswerBaseResBean> {

	public QuestionAnswerListAdapter(Context context, QuestionAnswerResBean bean) {
		// The response bean must be non-null; its body becomes the adapter's list as is.
		super(context, bean.getBody());
	}

	/**
	 * Returns the adapter's own list object, not a copy.
	 */
	public List<QuestionAnswerBaseResBean> getList() {
		return list;
	}

	@Override
	protected String getRowText(QuestionAnswerBaseResBean bean) {
		return "专家电话：" + Util.convertNullToEmpty(bean.getTel());
	}
}
