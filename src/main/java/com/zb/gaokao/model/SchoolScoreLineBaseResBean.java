/*
 * Holds one school score-line record in twelve string fields: ids, year, name, province, the high,
 * average and low scores, wenLi, admitCount and piCi. It extends BaseRequestBean, so it carries
 * whatever that base declares alongside these fields, each with a plain getter and setter.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolScoreLineBaseResBean extends BaseRequestBean {

	/**
	 * 学校分数线
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id and schoolId are separate values, both exposed and set independently.
	 */
	@Expose 
	private String id;
	@Expose 
	private String schoolId;
	@Expose 
	private String year;
	@Expose 
	private String name;
	/**
	 * province and provinceId are independent fields; setting one does not update the other.
	 */
	@Expose 
	private String province;
	@Expose 
	private String provinceId;
	/**
	 * Scores are strings, so comparing them as text puts "95" after "100"; parse them before any
	 * numeric comparison.
	 */
	@Expose 
	private String scoreHigh;
	@Expose 
	private String scoreAvg;
	@Expose 
	private String scoreLow;
	@Expose 
	private String wenLi;
	/**
	 * admitCount is also a string; an empty or null value must be handled before it is parsed as a
	 * number.
	 */
	@Expose 
	private String admitCount;
	@Expose 
	private String piCi;
	public String getAdmitCount() {
		return admitCount;
	}
	public void setAdmitCount(String admitCount) {
		this.admitCount = admitCount;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getWenLi() {
		return wenLi;
	}
	public void setWenLi(String wenLi) {
		this.wenLi = wenLi;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getScoreLow() {
		return scoreLow;
	}
	public void setScoreLow(String scoreLow) {
		this.scoreLow = scoreLow;
	}
	public String getSchoolId() {
		return schoolId;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public String getScoreAvg() {
		return scoreAvg;
	}
	public void setScoreAvg(String scoreAvg) {
		this.scoreAvg = scoreAvg;
	}
	public String getScoreHigh() {
		return scoreHigh;
	}
	public void setScoreHigh(String scoreHigh) {
		this.scoreHigh = scoreHigh;
	}
	public String getPiCi() {
		return piCi;
	}
	public void setPiCi(String piCi) {
		this.piCi = piCi;
	}

	
}
