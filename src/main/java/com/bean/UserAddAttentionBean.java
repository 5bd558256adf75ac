/*
 * Request parameters pairing the current user's name with the other user's name. Only the two
 * @Expose fields take part when Gson is built to serialize exposed fields alone.
 */
package com.bean;

import com.google.gson.annotations.Expose;

/**
 * 关注、拉黑(/user/addAttention、/user/addblacklist)请求参数:我的用户名和对方用户名
 */
public class UserAddAttentionBean extends BaseRequestBean {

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
