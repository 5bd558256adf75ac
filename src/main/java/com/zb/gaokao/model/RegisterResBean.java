/*
 * Registration response holding one RegisterBaseResBean body, created on construction so getBody()
 * on a new instance returns an object.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class RegisterResBean extends ResponseBean {

	/**
	 * 注册返回
	 */
	private static final long serialVersionUID = 1L;

	@Expose 
	private RegisterBaseResBean body = new RegisterBaseResBean();

	public RegisterBaseResBean getBody() {
		return body;
	}

	public void setBody(RegisterBaseResBean body) {
		this.body = body;
	}
	
	
}
