/*
 * Share payload of title, text, image URL and page URL, read-only and filled by deserialization;
 * Serializable so it can be passed between components.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 分享的内容
 */
public class ShareContentBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String shareContent;
	@Expose
	private String shareImageUrl;
	@Expose
	private String shareTitle;
	@Expose
	private String shareUrl;

	public String getShareContent() {
		return shareContent;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}
}
