/*
 * A response wrapper whose single exposed field nests the user's profile as a UserInfoBean.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * 用户信息返回
 */
public class UserInfoResBean extends ResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private UserInfoBean userInfo;

	public UserInfoBean getUserInfo() {
		return userInfo;
	}
}
