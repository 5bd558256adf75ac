/*
 * Carries the single id of a major-detail query, sent as the id key; by default Gson leaves it out
 * while it is null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 专业详情请求参数
 */
public class MajorDetailBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
