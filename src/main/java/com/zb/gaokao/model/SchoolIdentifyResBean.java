/*
 * Response whose body is a list of SchoolIdentifyBaseResBean items; the list starts empty, and
 * setBody keeps the caller's list rather than copying it.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SchoolIdentifyResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private List<SchoolIdentifyBaseResBean> body = new ArrayList<SchoolIdentifyBaseResBean>();
	public List<SchoolIdentifyBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<SchoolIdentifyBaseResBean> body) {
		this.body = body;
	}
	
}
