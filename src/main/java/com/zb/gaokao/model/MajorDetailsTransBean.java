/*
 * Holds a major's id and name and implements Serializable directly, so both String fields travel
 * with it. The fixed serialVersionUID keeps previously serialized instances readable.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 专业详情页面之间传递的数据
 */
public class MajorDetailsTransBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String majorName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMajorName() {
		return majorName;
	}

	public void setMajorName(String majorName) {
		this.majorName = majorName;
	}
}
