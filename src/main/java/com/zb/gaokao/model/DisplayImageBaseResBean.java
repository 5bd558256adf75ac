/*
 * One home carousel entry: imgUrl, linkUrl, title, content and create_time, all kept as Strings.
 * Only getters exist, so the entry cannot be changed through this class, and create_time is never
 * parsed into a date here.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 首页轮播图的一项
 */
public class DisplayImageBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String content;
	@Expose
	private String create_time;
	@Expose
	private String imgUrl;
	@Expose
	private String linkUrl;
	@Expose
	private String title;

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getTitle() {
		return title;
	}
}
