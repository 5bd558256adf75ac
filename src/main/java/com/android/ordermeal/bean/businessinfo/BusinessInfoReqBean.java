/*
 * Request carrying one merchant ID, used for both the merchant info call and the user info call;
 * the businessCode set by the caller selects which.
 */
package com.android.ordermeal.bean.businessinfo;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 商户信息/用户信息请求(businessCode "2"/"6")
 */
public class BusinessInfoReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String businessId; // 商户编号

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
