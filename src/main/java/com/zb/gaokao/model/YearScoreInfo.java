/*
 * One year's admission scores for a school: the average, highest and lowest score, along with the
 * school ID and the record's own ID. All values are strings, kept exactly as Gson reads them.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

public class YearScoreInfo extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String year;// 年份
	/**
	 * These scores are strings, so they must be parsed before any sorting or comparison; compared
	 * as text, "95" sorts after "510".
	 */
	@Expose
	private String scoreAvg;	// 平均分
	@Expose
	private String scoreHigh;	// 最高分
	@Expose
	private String scoreLow;	// 最低分
	/**
	 * Links this record to a school by its ID; several yearly records can share the same schoolId.
	 */
	@Expose
	private String schoolId;	// 学校id
	@Expose
	private String id;	// id
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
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
	
	
}
