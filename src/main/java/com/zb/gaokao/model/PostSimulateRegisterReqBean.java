/*
 * Wraps a PostSimulateRegisterBaseReqBean body that exists from construction, so callers can fill
 * it via getBody(). It adds no md5 field, so the inherited md5 accessors apply unchanged.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 提交模拟填报(mysimulateregister/postMySimulateRegister)请求bean
 */
public class PostSimulateRegisterReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private PostSimulateRegisterBaseReqBean body = new PostSimulateRegisterBaseReqBean();

	public PostSimulateRegisterBaseReqBean getBody() {
		return body;
	}

	public void setBody(PostSimulateRegisterBaseReqBean body) {
		this.body = body;
	}
}
