/*
 * Wraps a MajorSelectBaseReqBean, created at construction, as the one @Expose body of a
 * BaseRequestBean, read and replaced through getBody and setBody.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MajorSelectReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private MajorSelectBaseReqBean body = new MajorSelectBaseReqBean();

	public MajorSelectBaseReqBean getBody() {
		return body;
	}

	public void setBody(MajorSelectBaseReqBean body) {
		this.body = body;
	}

	
}
