/*
 * Response whose body is a list of ProvinceLineBaseResBean groups, each with its batch and score
 * rows; the list starts empty, not null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ProvinceLineResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private List<ProvinceLineBaseResBean> body = new ArrayList<ProvinceLineBaseResBean>();
	public List<ProvinceLineBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<ProvinceLineBaseResBean> body) {
		this.body = body;
	}

	
}
