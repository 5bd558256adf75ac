/*
 * Response wrapper whose body holds the list of school entries that Gson reads from the JSON
 * reply.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：选择学校接口  响应bean
 */
public class ScoredSchoolListResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<ScoredSchoolListBaseResBean> body = new ArrayList<ScoredSchoolListBaseResBean>();
	public List<ScoredSchoolListBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<ScoredSchoolListBaseResBean> body) {
		this.body = body;
	}
	
	
	
}
