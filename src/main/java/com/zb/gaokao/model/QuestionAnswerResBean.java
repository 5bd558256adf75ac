/*
 * Response whose body is a list of QuestionAnswerBaseResBean entries; it starts empty, so a fresh
 * instance returns an empty list, and setBody stores the given list itself.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private List<QuestionAnswerBaseResBean> body = new ArrayList<QuestionAnswerBaseResBean>();
	public List<QuestionAnswerBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<QuestionAnswerBaseResBean> body) {
		this.body = body;
	}
	
	
}
