/*
 * Area list request wrapper: its own md5 field behind overridden base accessors, plus a body of
 * request parameters that starts non-null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 地区列表(area/getAreadata)请求bean
 */
public class SelectAreaReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private SelectAreaBaseReqBean body = new SelectAreaBaseReqBean();

	/**
	 * The override makes reads and writes go to the md5 field declared here, not to any base-class
	 * storage.
	 */
	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public SelectAreaBaseReqBean getBody() {
		return body;
	}

	public void setBody(SelectAreaBaseReqBean body) {
		this.body = body;
	}
}
