/*
 * A read-only profile record filled by Gson from a response. It has getters only, so its fields
 * are set solely by deserialization, and every field is a String.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * 用户信息(/user/getUserInfo 的 userInfo;/user/update 也以此解析返回)
 */
public class UserInfoBean extends ResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String userName;
	@Expose
	private String password;
	@Expose
	private String realName;
	@Expose
	private String sex;
	/**
	 * The birthday stays as the raw String from the server; no date parsing happens here.
	 */
	@Expose
	private String birthday;
	@Expose
	private String path;
	@Expose
	private String note;

	public String getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getRealName() {
		return realName;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getPath() {
		return path;
	}

	public String getNote() {
		return note;
	}
}
