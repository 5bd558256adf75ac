/*
 * Response holding one SchoolEstimateScoresBaseResBean body, pre-created so getBody() on a new
 * instance never yields null; setBody replaces the reference.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class SchoolEstimateScoresResBean extends ResponseBean {
	private static final long serialVersionUID = 1L;

	@Expose 
	private SchoolEstimateScoresBaseResBean body = new SchoolEstimateScoresBaseResBean();

	public SchoolEstimateScoresBaseResBean getBody() {
		return body;
	}

	public void setBody(SchoolEstimateScoresBaseResBean body) {
		this.body = body;
	}
	
	
}
