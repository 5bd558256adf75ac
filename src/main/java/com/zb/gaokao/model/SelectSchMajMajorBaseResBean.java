/*
 * One major entry in a school-and-major recommendation response. It holds the ID, name, batch,
 * year, length of study, fee, plan count and a selected flag. Every value is a String, exactly as
 * Gson reads it from the JSON, so numbers and flags need parsing before any arithmetic or
 * comparison.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述：院校推荐-学校专业接口- base响应bean
 */
public class SelectSchMajMajorBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 专业ID
	 */
	@Expose
	private String id;
	/**
	 * 招生名称(专业名称)
	 */
	@Expose
	private String majorName;
	/**
	 * 批次
	 */
	@Expose
	private String admitType;
	/**
	 * 年份
	 */
	@Expose
	private String year;
	/**
	 * 学制：几年制
	 */
	@Expose
	private String periodYear;
	/**
	 * 学费
	 */
	@Expose
	private String stuFee;
	/**
	 * 是否已选该专业
	 * 0：未选
	 * 1：已选
	 */
	@Expose
	private String isSelect;
	/**
	 * Stored as text like the other fields, so totals or comparisons over plan counts must parse
	 * each value first.
	 */
	@Expose
	private String planNum;
	
	public String getPlanNum() {
		return planNum;
	}
	public void setPlanNum(String planNum) {
		this.planNum = planNum;
	}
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
	public String getAdmitType() {
		return admitType;
	}
	public void setAdmitType(String admitType) {
		this.admitType = admitType;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getPeriodYear() {
		return periodYear;
	}
	public void setPeriodYear(String periodYear) {
		this.periodYear = periodYear;
	}
	public String getStuFee() {
		return stuFee;
	}
	public void setStuFee(String stuFee) {
		this.stuFee = stuFee;
	}
	/**
	 * The flag is a string, so callers compare it with "1" or "0"; any other value is stored
	 * without complaint.
	 */
	public String getIsSelect() {
		return isSelect;
	}
	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
	
}
