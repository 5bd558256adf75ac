/*
 * Holds a list of MajorInformationBaseResBean groups as the @Expose body of a ResponseBean;
 * getBody returns the stored list itself, so changes made to it show in this bean.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MajorInformationResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<MajorInformationBaseResBean> body = new ArrayList<MajorInformationBaseResBean>();

	public List<MajorInformationBaseResBean> getBody() {
		return body;
	}

	public void setBody(List<MajorInformationBaseResBean> body) {
		this.body = body;
	}


}
