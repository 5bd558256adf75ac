/*
 * Wraps a NatureTestAnswerBaseReqBean as the one @Expose body of a BaseRequestBean, created at
 * construction so getBody returns an object before any setBody call.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class NatureTestAnswerReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private NatureTestAnswerBaseReqBean body = new NatureTestAnswerBaseReqBean();

	public NatureTestAnswerBaseReqBean getBody() {
		return body;
	}

	public void setBody(NatureTestAnswerBaseReqBean body) {
		this.body = body;
	}

}
