/*
 * One bill record: id, type, name and amount. The amount is a String, so any sum or comparison
 * needs parsing first; the class has no setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 账单的一条记录
 */
public class GGbill extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String type;
	@Expose
	private String name;
	@Expose
	private String amount;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}
}
