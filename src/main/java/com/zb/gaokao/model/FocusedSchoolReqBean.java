/*
 * Request wrapper for followed schools and majors. It overrides the base md5 accessors to read and
 * write its own exposed md5 field, and holds a FocusedSchoolBaseReqBean body created at
 * construction.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 我的关注(mycollec/getMyCollectSchool、getMyCollectSpecialty)请求bean
 */
public class FocusedSchoolReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private FocusedSchoolBaseReqBean body = new FocusedSchoolBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public FocusedSchoolBaseReqBean getBody() {
		return body;
	}

	public void setBody(FocusedSchoolBaseReqBean body) {
		this.body = body;
	}
}
