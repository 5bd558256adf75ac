/*
 * Bill list request with no fields of its own beyond the base ones.
 */
package com.android.ordermeal.bean.billlist;

import com.android.ordermeal.bean.BaseRequestBean;

/**
 * 账单列表请求(businessCode "5")
 */
public class BillListReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
}
