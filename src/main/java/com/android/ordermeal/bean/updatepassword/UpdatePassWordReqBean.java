/*
 * Password request carrying the new password in a lowercase "password" field, unlike passWord in
 * login and registration; the JSON key follows the field name.
 */
package com.android.ordermeal.bean.updatepassword;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 修改密码/找回密码请求(businessCode "22"/"1000")
 */
public class UpdatePassWordReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String password; // 新密码

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
