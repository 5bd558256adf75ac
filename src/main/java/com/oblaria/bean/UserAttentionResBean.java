/*
 * Wraps the followed-user list in a ResponseBean; a missing list in the response leaves
 * getFuserList returning null.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 返回查询好友关注列表返回信息
 */
public class UserAttentionResBean extends ResponseBean {

	@Expose
	private List<UserAttentionInfoBean> fuserList;

	public List<UserAttentionInfoBean> getFuserList() {
		return fuserList;
	}

	public void setFuserList(List<UserAttentionInfoBean> fuserList) {
		this.fuserList = fuserList;
	}

}
