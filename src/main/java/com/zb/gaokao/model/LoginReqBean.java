/*
 * Wraps LoginBaseReqBean as body next to an md5 value. The body starts as an empty instance, so
 * callers can fill it through getBody() without calling setBody first.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 登录(login/index)请求bean
 */
public class LoginReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private LoginBaseReqBean body = new LoginBaseReqBean();

	/**
	 * These overrides point the base type's md5 accessors at this class's own field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public LoginBaseReqBean getBody() {
		return body;
	}

	public void setBody(LoginBaseReqBean body) {
		this.body = body;
	}
}
