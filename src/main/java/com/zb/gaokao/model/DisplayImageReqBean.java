/*
 * Request wrapper for the carousel list. It overrides the base md5 getter and setter to use its
 * own exposed md5 field, and it carries an eagerly created body of parameters.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 首页轮播图(gCarorselInfo/getDisplayImageList)请求bean
 */
public class DisplayImageReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private DisplayImageBaseReqBean body = new DisplayImageBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public DisplayImageBaseReqBean getBody() {
		return body;
	}

	public void setBody(DisplayImageBaseReqBean body) {
		this.body = body;
	}
}
