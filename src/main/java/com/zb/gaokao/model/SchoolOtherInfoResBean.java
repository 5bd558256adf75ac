/*
 * Response holding one SchoolOtherInfoBaseResBean body, pre-built so a new instance never returns
 * null from getBody().
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class SchoolOtherInfoResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private SchoolOtherInfoBaseResBean body = new SchoolOtherInfoBaseResBean();
	public SchoolOtherInfoBaseResBean getBody() {
		return body;
	}
	public void setBody(SchoolOtherInfoBaseResBean body) {
		this.body = body;
	}
	
}
