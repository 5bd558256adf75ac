/*
 * Holds a list of MyInterestCollageMajorBaseResBean entries as the @Expose body of a ResponseBean;
 * it starts empty, and setBody stores the given list, null included, without copying.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyInterestCollageMajorResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<MyInterestCollageMajorBaseResBean> body = new ArrayList<MyInterestCollageMajorBaseResBean>();

	public List<MyInterestCollageMajorBaseResBean> getBody() {
		return body;
	}

	public void setBody(List<MyInterestCollageMajorBaseResBean> body) {
		this.body = body;
	}

	
}
