/*
 * Wraps a RegisterBaseReqBean body, created at construction, together with an md5 value. The
 * overridden accessors make this md5 field the one used through BaseRequestBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 注册(guser/register)请求bean
 */
public class RegisterReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private RegisterBaseReqBean body = new RegisterBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public RegisterBaseReqBean getBody() {
		return body;
	}

	public void setBody(RegisterBaseReqBean body) {
		this.body = body;
	}
}
