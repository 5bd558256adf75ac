/*
 * Wraps a MajorDetailBaseResBean as the @Expose body of a ResponseBean, created up front so
 * getBody is non-null before any setBody call.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class MajorDetailResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private MajorDetailBaseResBean body = new MajorDetailBaseResBean();

	public MajorDetailBaseResBean getBody() {
		return body;
	}

	public void setBody(MajorDetailBaseResBean body) {
		this.body = body;
	}


}
