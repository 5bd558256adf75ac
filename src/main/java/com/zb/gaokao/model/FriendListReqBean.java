/*
 * Request wrapper for the friend list. It overrides the base md5 getter and setter to use the
 * exposed md5 field declared here, and its body starts as a new FriendListBaseReqBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 好友列表(friend/getFriend)请求bean
 */
public class FriendListReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private FriendListBaseReqBean body = new FriendListBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public FriendListBaseReqBean getBody() {
		return body;
	}

	public void setBody(FriendListBaseReqBean body) {
		this.body = body;
	}
}
