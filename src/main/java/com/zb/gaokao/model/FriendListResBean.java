/*
 * Friend list response whose body starts as an empty ArrayList, so getBody returns an empty list,
 * not null, until the body is filled in.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表返回
 */
public class FriendListResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<FriendListBaseResBean> body = new ArrayList<FriendListBaseResBean>();

	public List<FriendListBaseResBean> getBody() {
		return body;
	}
}
