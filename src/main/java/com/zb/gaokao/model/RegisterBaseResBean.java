/*
 * Receives the account created by registration: create_time, id, username and vip, all Strings.
 * There are getters only, so Gson is the sole writer, and missing keys read as null.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 注册返回的用户信息
 */
public class RegisterBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String create_time;
	@Expose
	private String id;
	@Expose
	private String username;
	@Expose
	private String vip;

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getVip() {
		return vip;
	}
}
