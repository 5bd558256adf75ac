/*
 * Response whose body is a list of SchoolOtherListBaseResBean entries, empty on a new instance;
 * setBody stores the caller's list itself, so later changes to that list show here.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SchoolOtherListResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private List<SchoolOtherListBaseResBean> body = new ArrayList<SchoolOtherListBaseResBean>();
	public List<SchoolOtherListBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<SchoolOtherListBaseResBean> body) {
		this.body = body;
	}
	
	
}
