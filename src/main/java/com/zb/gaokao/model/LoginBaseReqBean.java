/*
 * Holds the login call's parameters: username, password, authCode and loginType for account login,
 * plus qqBean, wbBean or wxBean holding a third-party platform's user profile. It is nested as the
 * body of LoginReqBean. Every field carries @Expose, so Gson includes it when built to honour that
 * annotation.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 登录(login/index)请求参数,第三方登录时带上平台的用户信息
 */
public class LoginBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String authCode;
	@Expose
	private String loginType;
	@Expose
	private String password;
	/**
	 * Profile objects are written as nested JSON objects. Gson leaves out any of them that is
	 * still null unless serializeNulls is set.
	 */
	@Expose
	private QQLoginInfo qqBean;
	@Expose
	private String username;
	@Expose
	private WBLoginInfo wbBean;
	@Expose
	private WXLoginInfo wxBean;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public QQLoginInfo getQqBean() {
		return qqBean;
	}

	public void setQqBean(QQLoginInfo qqBean) {
		this.qqBean = qqBean;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public WBLoginInfo getWbBean() {
		return wbBean;
	}

	public void setWbBean(WBLoginInfo wbBean) {
		this.wbBean = wbBean;
	}

	public WXLoginInfo getWxBean() {
		return wxBean;
	}

	public void setWxBean(WXLoginInfo wxBean) {
		this.wxBean = wxBean;
	}
}
