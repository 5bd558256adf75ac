/*
 * One news category with an id and a display name, read through getters only; nothing in this
 * class sets them.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 资讯分类(标题栏的一项)
 */
public class ArticleInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
