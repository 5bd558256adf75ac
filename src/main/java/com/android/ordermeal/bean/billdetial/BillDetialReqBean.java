/*
 * Request carrying one bill ID, shared by the bill detail, order detail and bill delete calls; the
 * caller picks which by setting businessCode.
 */
package com.android.ordermeal.bean.billdetial;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 账单/订单详情、删除账单请求(businessCode "7"/"14"/"26")
 */
public class BillDetialReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String billId; // 账单编号

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}
}
