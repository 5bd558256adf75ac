/*
 * Carries the registration parameters: username, password, verification and invitation, all
 * Strings. It is the body of RegisterReqBean. Nothing here checks the values, so an empty
 * invitation is sent as set, and Gson omits null keys by default.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 注册(guser/register)请求参数
 */
public class RegisterBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String invitation;
	@Expose
	private String password;
	@Expose
	private String username;
	@Expose
	private String verification;

	public String getInvitation() {
		return invitation;
	}

	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVerification() {
		return verification;
	}

	public void setVerification(String verification) {
		this.verification = verification;
	}
}
