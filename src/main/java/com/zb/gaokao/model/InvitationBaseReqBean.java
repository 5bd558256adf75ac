/*
 * Parameters for the invitation or verification code request: username and type. InvitationReqBean
 * nests one as its body, and the caller sets both values through the setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 邀请码/验证码(guser/getInvitation)请求参数
 */
public class InvitationBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String type;
	@Expose
	private String username;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
