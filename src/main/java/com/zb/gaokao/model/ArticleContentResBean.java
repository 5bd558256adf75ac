/*
 * Response for the article content call, with title and content as top-level fields. It has only
 * getters, so callers can read these values but not change them.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 文章详情返回:标题和正文在顶层,没有body
 */
public class ArticleContentResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String content;
	@Expose
	private String title;

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}
}
