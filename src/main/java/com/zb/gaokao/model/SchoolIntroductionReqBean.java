/*
 * Request wrapping one SchoolIntroductionBaseReqBean body, created with the object so callers can
 * set fields through getBody() straight away.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolIntroductionReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private SchoolIntroductionBaseReqBean body = new SchoolIntroductionBaseReqBean();

	public SchoolIntroductionBaseReqBean getBody() {
		return body;
	}

	public void setBody(SchoolIntroductionBaseReqBean body) {
		this.body = body;
	}

	
	
}
