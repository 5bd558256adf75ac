/*
 * Holds the single articleId string that SchoolOtherInfoReqBean sends as its body; it stays null
 * until setArticleId is called.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolOtherInfoBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private String articleId;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
	
	
}
