/*
 * Response wrapper whose body holds the enrolment entries that Gson reads from the JSON reply.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：最新招生 接口  响应bean
 */
public class ZhaoShengResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty ArrayList, so getBody() gives an empty list until another list is set.
	 */
	@Expose
	private List<ZhaoShengBaseResBean> body = new ArrayList<ZhaoShengBaseResBean>();
	public List<ZhaoShengBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<ZhaoShengBaseResBean> body) {
		this.body = body;
	}

	
}
