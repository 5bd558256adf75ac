/*
 * Parameters for the bill query: user_id, fid, state and type, all Strings with matching getters
 * and setters. BillReqBean nests one as its body, and callers fill it through these setters before
 * the request is sent.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 账单查询(bill/getBill)请求参数
 */
public class BillBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fid;
	@Expose
	private String state;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
