/*
 * Request for a merchant's ratings. Its one added field, businessName, tells the server which
 * merchant's ratings to return.
 */
package com.android.ordermeal.bean.businessscore;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 商户评价请求(businessCode "15")
 */
public class BusinessScoreReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String businessName; // 商户编号

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
}
