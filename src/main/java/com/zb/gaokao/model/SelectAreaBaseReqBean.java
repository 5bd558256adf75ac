/*
 * Request body with a single tree value, which Gson can write through its @Expose field; it stays
 * null until set.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SelectAreaBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 志愿填报改选省的入口，为了和普通的省的列表区分
	 */
	@Expose
	private String tree;  

	public String getTree() {
		return tree;
	}

	public void setTree(String tree) {
		this.tree = tree;
	}
	
	
}
