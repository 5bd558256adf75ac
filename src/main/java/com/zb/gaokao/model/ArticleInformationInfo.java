/*
 * One article in the news list, holding id, title, summary, source, tag, newsTime and likeCount.
 * Every field is a String, including likeCount, so callers must parse it before doing arithmetic.
 * The class has no setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 资讯列表的一条文章
 */
public class ArticleInformationInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String likeCount;
	@Expose
	private String newsTime;
	@Expose
	private String source;
	@Expose
	private String summary;
	@Expose
	private String tag;
	@Expose
	private String title;

	public String getId() {
		return id;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public String getSource() {
		return source;
	}

	public String getSummary() {
		return summary;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}
}
