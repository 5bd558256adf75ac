package com.minking.imagecycleview;

/**
 * Stand-in for the imagecycleview library: one slide of the carousel (image URL and the data the
 * click handler reads).
 */
public class ADInfo {

	private String url;
	private String content;
	private String linkUrl;
	private String title;
	private String time;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
