/*
 * Response holding one SchoolIntroductionBaseResBean body; a new instance already has a default
 * body, which setBody replaces with the given object.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class SchoolIntroductionResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;

	@Expose 
	private SchoolIntroductionBaseResBean body = new SchoolIntroductionBaseResBean();

	public SchoolIntroductionBaseResBean getBody() {
		return body;
	}

	public void setBody(SchoolIntroductionBaseResBean body) {
		this.body = body;
	}
	
	
}
