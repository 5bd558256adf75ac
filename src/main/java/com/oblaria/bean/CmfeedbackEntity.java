/*
 * Feedback request body carrying the sender's username and the free-text content. Only the @Expose
 * fields are meant for the JSON.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 意见反馈(/feedback/save)请求参数
 */
public class CmfeedbackEntity extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String username;
	@Expose
	private String content;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
