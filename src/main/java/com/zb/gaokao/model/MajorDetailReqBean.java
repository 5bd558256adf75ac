/*
 * Wraps a MajorDetailBaseReqBean, built at construction, as the single @Expose body of a
 * BaseRequestBean, exposed through getBody and setBody.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MajorDetailReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private MajorDetailBaseReqBean body = new MajorDetailBaseReqBean();
	public MajorDetailBaseReqBean getBody() {
		return body;
	}
	public void setBody(MajorDetailBaseReqBean body) {
		this.body = body;
	}
	
	
}
