/*
 * Response wrapper that collects the school entries Gson reads for the recommendation list into
 * body.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：院校推荐-(专业)学校接口  响应bean
 */
public class SelectSchMajSchoolResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Begins as an empty ArrayList, so callers can iterate it without a null check until something
	 * else is set.
	 */
	@Expose
	private List<SelectSchMajSchoolBaseResBean> body = new ArrayList<SelectSchMajSchoolBaseResBean>();

	public List<SelectSchMajSchoolBaseResBean> getBody() {
		return body;
	}

	public void setBody(List<SelectSchMajSchoolBaseResBean> body) {
		this.body = body;
	}
	
}
