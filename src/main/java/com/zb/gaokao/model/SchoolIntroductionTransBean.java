/*
 * Holds a school's id, name and state and implements Serializable directly, with a getter and
 * setter for each String. The fixed serialVersionUID keeps stored instances readable as long as
 * the field set stays compatible.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 学校简介页面之间传递的数据
 */
public class SchoolIntroductionTransBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String schoolName;
	@Expose
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
