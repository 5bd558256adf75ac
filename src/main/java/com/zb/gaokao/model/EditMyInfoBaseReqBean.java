/*
 * Carries the fields of a profile or password change request as plain getter and setter pairs.
 * @Expose marks each field for Gson when Gson is built to serialize only annotated fields.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 修改个人信息/密码请求参数
 */
public class EditMyInfoBaseReqBean extends BaseRequestBean {

	/**
	 * Fixed version id used by Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private String email;
	@Expose
	private String icon;
	@Expose
	private String midSchoolName;
	@Expose
	private String name;
	@Expose
	private String newPassword;
	@Expose
	private String password;
	@Expose
	private String qq;
	@Expose
	private String type;
	/**
	 * Callers set only the fields their change needs; UserInfoEditActivity_039, for example, sets
	 * just user_id and icon, and every other field stays null.
	 */
	@Expose
	private String user_id;
	@Expose
	private String username;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getMidSchoolName() {
		return midSchoolName;
	}

	public void setMidSchoolName(String midSchoolName) {
		this.midSchoolName = midSchoolName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
