/*
 * Serializable data handed to the web page or article screen: title, creation time, remark and
 * share URL, each a plain string with a getter and setter.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 网页/文章页面之间传递的数据
 */
public class WebViewBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String createTime;
	@Expose
	private String remark;
	/**
	 * Stored as given; nothing here checks that it is a valid URL or that it is non-empty.
	 */
	@Expose
	private String shareUrl;
	@Expose
	private String title;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
