/*
 * Wraps a NatureTestAnswerBaseResBean as a ResponseBean's @Expose body, created up front; setBody
 * swaps in the given object, null included.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class NatureTestAnswerResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private NatureTestAnswerBaseResBean body = new NatureTestAnswerBaseResBean();

	public NatureTestAnswerBaseResBean getBody() {
		return body;
	}

	public void setBody(NatureTestAnswerBaseResBean body) {
		this.body = body;
	}

	
}
