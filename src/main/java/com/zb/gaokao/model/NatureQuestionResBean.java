/*
 * Holds a list of NatureQuestionInfo entries as a ResponseBean's @Expose body, initialised empty
 * so an unfilled instance yields zero entries rather than null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class NatureQuestionResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<NatureQuestionInfo> body = new ArrayList<NatureQuestionInfo>();

	public List<NatureQuestionInfo> getBody() {
		return body;
	}

	public void setBody(List<NatureQuestionInfo> body) {
		this.body = body;
	}

	
}
