/*
 * Request wrapper that nests the school-selection fields inside a body object for Gson.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述：院校推荐-学校选择接口  请求bean
 */
public class SelectSchMajSchReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Created eagerly, so getBody() is non-null until setBody is given null.
	 */
	@Expose
	private SelectSchMajSchBaseReqBean body = new SelectSchMajSchBaseReqBean();

	public SelectSchMajSchBaseReqBean getBody() {
		return body;
	}

	public void setBody(SelectSchMajSchBaseReqBean body) {
		this.body = body;
	}
	
}
