/*
 * Request wrapping a SchoolOtherListBaseReqBean body created with the object; it adds no md5 field
 * of its own.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolOtherListReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	
	@Expose 
	private SchoolOtherListBaseReqBean body = new SchoolOtherListBaseReqBean();

	public SchoolOtherListBaseReqBean getBody() {
		return body;
	}

	public void setBody(SchoolOtherListBaseReqBean body) {
		this.body = body;
	}
	
	
}
