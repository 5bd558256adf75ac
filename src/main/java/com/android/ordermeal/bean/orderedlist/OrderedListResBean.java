/*
 * Order list response whose items are parsed as com.bean.UserInfoResBean, as the import shows, not
 * as the userinfo package's class of the same name.
 */
package com.android.ordermeal.bean.orderedlist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.UserInfoResBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 订单列表返回
 */
public class OrderedListResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<UserInfoResBean> list; // 订单列表

	public List<UserInfoResBean> getList() {
		return list;
	}

	public void setList(List<UserInfoResBean> list) {
		this.list = list;
	}
}
