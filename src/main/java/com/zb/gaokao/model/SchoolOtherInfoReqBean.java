/*
 * Request wrapping a SchoolOtherInfoBaseReqBean body, so Gson nests articleId inside body in the
 * JSON; the body exists from construction.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolOtherInfoReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	@Expose 
	private SchoolOtherInfoBaseReqBean body = new SchoolOtherInfoBaseReqBean();

	public SchoolOtherInfoBaseReqBean getBody() {
		return body;
	}

	public void setBody(SchoolOtherInfoBaseReqBean body) {
		this.body = body;
	}
	
}
