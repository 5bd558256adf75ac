/*
 * Request body for changing one profile property at a time: the user id, the property's name and
 * its new value, all sent as Strings.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * 修改个人信息(/user/update)请求参数:用户id、属性名 password|birthday|realName|note、新值
 */
public class UserInfoUpdateReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String propertyname;
	/**
	 * Always a String, so the caller formats non-text values such as dates before setting it.
	 */
	@Expose
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPropertyname() {
		return propertyname;
	}

	public void setPropertyname(String propertyname) {
		this.propertyname = propertyname;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
