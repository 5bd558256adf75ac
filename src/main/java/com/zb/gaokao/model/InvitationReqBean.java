/*
 * Request wrapper for the invitation or verification code. It overrides the base md5 accessors to
 * use its own exposed md5 field, and its body is created at construction for callers to fill.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 邀请码/验证码(guser/getInvitation)请求bean
 */
public class InvitationReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private InvitationBaseReqBean body = new InvitationBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public InvitationBaseReqBean getBody() {
		return body;
	}

	public void setBody(InvitationBaseReqBean body) {
		this.body = body;
	}
}
