/*
 * Wraps a list of MySimulateRegisterListBaseResBean entries as a ResponseBean's @Expose body; a
 * new instance returns an empty list, and getBody hands back the stored list itself.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MySimulateRegisterListResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<MySimulateRegisterListBaseResBean> body = new ArrayList<MySimulateRegisterListBaseResBean>();

	public List<MySimulateRegisterListBaseResBean> getBody() {
		return body;
	}

	public void setBody(List<MySimulateRegisterListBaseResBean> body) {
		this.body = body;
	}
	
	
}
