/*
 * Holds the one parameter of the drop-down list request, type, which DropListReqBean nests as its
 * body.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 下拉列表(area/getDropList)请求参数
 */
public class DropListBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
