/*
 * Holds one score-line record as thirteen @Expose strings, covering names, ids, year, batch and
 * subject codes, state, and low, average and high scores, with a plain getter and setter for each,
 * on a BaseRequestBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MajorlScoreLineBaseResBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String name;
	@Expose
	private String id;
	@Expose
	private String year;
	/**
	 * This code, like wenLi and state, is text, so match it with equals against "0", "1" or "2";
	 * comparing it with an int will not compile.
	 */
	@Expose
	private String specialtyType ; //0：第一批次 1：第二批次 2：第三批次
	@Expose
	private String wenLi; // 0：文科 1：理科
	@Expose
	private String provinceId;
	/**
	 * Scores are strings, so comparing them as text misorders values of different length: "95"
	 * sorts after "600". Parse them to numbers before comparing or averaging.
	 */
	@Expose
	private String scoreLow; //分数线低
	@Expose
	private String state; //0：正常1：删除
	@Expose
	private String schoolId;
	@Expose
	private String province;
	@Expose
	private String scoreAvg; //分数线平均
	/**
	 * No check ties scoreLow, scoreAvg and scoreHigh together, so the class accepts a low above
	 * the high; any ordering has to be kept by whoever fills these fields.
	 */
	@Expose
	private String scoreHigh; //分数线高
	@Expose
	private String piCi;
	
	
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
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
	public String getSpecialtyType() {
		return specialtyType;
	}
	public void setSpecialtyType(String specialtyType) {
		this.specialtyType = specialtyType;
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
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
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
