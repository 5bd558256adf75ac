/*
 * Request wrapper for the drop-down list call. It declares no md5 field of its own, only an
 * eagerly created body that getBody returns for filling.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 下拉列表(area/getDropList)请求bean
 */
public class DropListReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private DropListBaseReqBean body = new DropListBaseReqBean();

	public DropListBaseReqBean getBody() {
		return body;
	}

	public void setBody(DropListBaseReqBean body) {
		this.body = body;
	}
}
