/*
 * Carries the filters of a school score-estimate query: kemu_type, name, provinceId and year.
 * SchoolEstimateScoresReqBean creates one as its body, and callers fill it through the setters.
 * Every value is a String, so no format or range check happens before sending.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 院校估分(specialtyscores/getSchoolEstimateScores)请求参数
 */
public class SchoolEstimateScoresBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String kemu_type;
	@Expose
	private String name;
	@Expose
	private String provinceId;
	@Expose
	private String year;

	public String getKemu_type() {
		return kemu_type;
	}

	public void setKemu_type(String kemu_type) {
		this.kemu_type = kemu_type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
