/*
 * Wraps the article content parameters in a body field created eagerly, so callers can fill it
 * through getBody() without a null check; setBody replaces it.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 文章详情(article/getArticleContent)请求bean
 */
public class ArticleContentReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private ArticleContentBaseReqBean body = new ArticleContentBaseReqBean();

	public ArticleContentBaseReqBean getBody() {
		return body;
	}

	public void setBody(ArticleContentBaseReqBean body) {
		this.body = body;
	}
}
