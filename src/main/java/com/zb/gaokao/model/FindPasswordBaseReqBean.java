/*
 * Parameters for recovering or setting a password: username, authCode, password and user_id, each
 * a plain String with a getter and setter. The class only stores values and checks nothing, so an
 * empty or null password is held as given.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 找回/设置密码请求参数
 */
public class FindPasswordBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String authCode;
	@Expose
	private String password;
	@Expose
	private String user_id;
	@Expose
	private String username;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
