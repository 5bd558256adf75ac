/*
 * Request wrapper for the bill query. Its body is created at construction, so getBody() returns a
 * ready instance unless setBody has been given null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 账单查询(bill/getBill)请求bean
 */
public class BillReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private BillBaseReqBean body = new BillBaseReqBean();

	public BillBaseReqBean getBody() {
		return body;
	}

	public void setBody(BillBaseReqBean body) {
		this.body = body;
	}
}
