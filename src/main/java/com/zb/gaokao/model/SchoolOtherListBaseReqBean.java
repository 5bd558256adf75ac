/*
 * Request parameters naming one school; the caller sets schoolId before the bean is serialized and
 * sent to ask for that school's other-information list.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 学校其他信息列表请求参数
 */
public class SchoolOtherListBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String schoolId;

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
