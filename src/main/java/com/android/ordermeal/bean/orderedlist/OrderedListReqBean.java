/*
 * Order list request that sends only the base fields, adding none.
 */
package com.android.ordermeal.bean.orderedlist;

import com.android.ordermeal.bean.BaseRequestBean;

/**
 * 订单列表请求(businessCode "4")
 */
public class OrderedListReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
}
