/*
 * Request wrapping a SchoolIdentifyBaseReqBean body created with the object; unlike the
 * md5-carrying requests here, it declares no md5 field of its own.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolIdentifyReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private SchoolIdentifyBaseReqBean body = new SchoolIdentifyBaseReqBean();
	public SchoolIdentifyBaseReqBean getBody() {
		return body;
	}
	public void setBody(SchoolIdentifyBaseReqBean body) {
		this.body = body;
	}
	
	
}
