/*
 * Holds a school's name and id and implements Serializable directly, so both String fields travel
 * with it. The fixed serialVersionUID keeps stored forms readable.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 学校页面之间传递的数据
 */
public class SchoolInfoTransBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String schoolName;
	@Expose
	private String schoolId;

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
