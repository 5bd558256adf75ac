/*
 * Response whose body is a list of SchoolTableBaseResBean rows, empty on a new instance; setBody
 * stores the given list as it is.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SchoolTableResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private List<SchoolTableBaseResBean> body = new ArrayList<SchoolTableBaseResBean>();
	public List<SchoolTableBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<SchoolTableBaseResBean> body) {
		this.body = body;
	}
	
	
}
