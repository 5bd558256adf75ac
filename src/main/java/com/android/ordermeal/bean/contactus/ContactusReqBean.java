/*
 * Feedback request: on top of the base fields it sends a type, phone, brand code, title and body
 * text, none of which this class checks. All five are @Expose, so JsonUtils.toJson writes them.
 * Any left unset stay null, and Gson by default leaves null fields out of the JSON.
 */
package com.android.ordermeal.bean.contactus;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 意见反馈请求(businessCode "16")
 */
public class ContactusReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String type; // 类型
	@Expose
	private String telphone; // 电话
	@Expose
	private String brandCode; // 品牌编号
	@Expose
	private String context; // 内容
	@Expose
	private String title; // 标题

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
