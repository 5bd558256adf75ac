/*
 * Wraps a NatureQuestionBaseReqBean, built at construction, as the single @Expose body of a
 * BaseRequestBean, with getBody and setBody as its only accessors.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class NatureQuestionReqBean extends BaseRequestBean{

	private static final long serialVersionUID = 1L;
	@Expose
	private NatureQuestionBaseReqBean body = new NatureQuestionBaseReqBean(); 

	public NatureQuestionBaseReqBean getBody() {
		return body;
	}

	public void setBody(NatureQuestionBaseReqBean body) {
		this.body = body;
	}

	
}
