/*
 * Carries the parameters of a same-score students query: fid, state and user_id, all Strings set
 * by callers. Unset values stay null, and under Gson's defaults they are left out of the JSON.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 同分考生请求参数
 */
public class SameScoreStuBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fid;
	@Expose
	private String state;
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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
