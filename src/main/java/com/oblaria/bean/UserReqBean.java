/*
 * A lookup request keyed by the current user's name, with fusername for the other user when the
 * call concerns someone else. Under Gson's default null handling, any unset field is left out of
 * the JSON.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 按用户名查询的请求参数(题目、关注列表、积分排行、相册等),fusername 为对方用户名
 */
public class UserReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String username;
	@Expose
	private String fusername;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFusername() {
		return fusername;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
	}
}
