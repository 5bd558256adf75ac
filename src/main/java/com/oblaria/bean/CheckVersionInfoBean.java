/*
 * The payload of a version check. The code is a String, so it must be parsed before it is compared
 * numerically with the installed version; as text, "9" compares greater than "10".
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 版本信息:版本号 code、安装包地址 path、更新说明 msg
 */
public class CheckVersionInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String code;
	@Expose
	private String path;
	@Expose
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
