/*
 * Request whose single orderId field carries either an order ID or a merchant ID, depending on the
 * businessCode the caller sets.
 */
package com.android.ordermeal.bean.confirmorder;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 确认订单/选择商户请求(businessCode "25"/"17")
 */
public class ConfirmOrderReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String orderId; // 订单或商户编号

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
