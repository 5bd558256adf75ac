/*
 * Admission-plan request wrapper: its own md5 field behind overridden base accessors, plus a body
 * of request parameters that starts non-null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 招生计划(zhaosheng/getZhaoSheng)请求bean
 */
public class ZhaoShengReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private ZhaoShengBaseReqBean body = new ZhaoShengBaseReqBean();

	/**
	 * The override makes reads and writes go to the md5 field declared here.
	 */
	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public ZhaoShengBaseReqBean getBody() {
		return body;
	}

	public void setBody(ZhaoShengBaseReqBean body) {
		this.body = body;
	}
}
