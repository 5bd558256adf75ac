/*
 * Profile update request that adds only a contact string to the base fields, which carry the user
 * name.
 */
package com.android.ordermeal.bean.updateuser;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 修改个人信息请求(businessCode "24")
 */
public class UpdateUserReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String contact; // 联系人

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
