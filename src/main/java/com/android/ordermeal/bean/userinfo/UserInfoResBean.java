/*
 * Profile response with real name, phone and address. It is a separate class from
 * com.bean.UserInfoResBean, which OrderedListResBean uses for its items, so editing it does not
 * change how order lists are parsed.
 */
package com.android.ordermeal.bean.userinfo;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 个人信息返回
 */
public class UserInfoResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String userReallName; // 真实姓名
	@Expose
	private String userTelephone; // 电话
	@Expose
	private String userAddress; // 地址

	public String getUserReallName() {
		return userReallName;
	}

	public void setUserReallName(String userReallName) {
		this.userReallName = userReallName;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}
}
