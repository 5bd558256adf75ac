/*
 * Holds the id and type parameters for the article content request. ArticleContentReqBean nests an
 * instance as its body, and callers fill it through these setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 文章详情(article/getArticleContent)请求参数
 */
public class ArticleContentBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
