/*
 * Response wrapper for the province list, whose entries Gson places into body.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：省份列表  响应bean
 */
public class SelectAreaResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Initialised to an empty ArrayList, so a response without a body still gives callers an empty
	 * list rather than null.
	 */
	@Expose
	private List<SelectAreaBaseResBean> body = new ArrayList<SelectAreaBaseResBean>();

	public List<SelectAreaBaseResBean> getBody() {
		return body;
	}

	public void setBody(List<SelectAreaBaseResBean> body) {
		this.body = body;
	}
	
}
