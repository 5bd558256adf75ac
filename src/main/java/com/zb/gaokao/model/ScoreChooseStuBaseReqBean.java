/*
 * Holds the filters for a score-based school search as plain string fields with getters and
 * setters. Each field is marked with Gson's @Expose so it can be written into the JSON of a
 * request. None of the values are checked or converted here, and any field that is never set stays
 * null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class ScoreChooseStuBaseReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String school_area_id;// 去哪个省份，和iPhone区别开来，叫这个
	@Expose
	private String provinceId;// 选择“河南省”
	@Expose
	private String kemuType;// 选择“文理科”
	/**
	 * Kept as a String, so nothing here parses it or checks its range; a score such as 510 travels
	 * as the text "510", and an empty or non-numeric value is passed on unchanged.
	 */
	@Expose
	private String score;// 选择“510”
	@Expose
	private String schoolTypeId;// 选择“不区分”
	@Expose
	private String piCi;// 选择 “录取批次”
	@Expose
	private String particularityId;// 选择"特殊类型"
	/**
	 * 协议1
	 */
	@Expose
	private String fstate;//app的唯一标识，目前是“zb_andr_gk”
	/**
	 * 激活接口返回的fid
	 */
	@Expose
	private String fid;
	public String getSchool_area_id() {
		return school_area_id;
	}
	public void setSchool_area_id(String school_area_id) {
		this.school_area_id = school_area_id;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getKemuType() {
		return kemuType;
	}
	public void setKemuType(String kemuType) {
		this.kemuType = kemuType;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getSchoolTypeId() {
		return schoolTypeId;
	}
	public void setSchoolTypeId(String schoolTypeId) {
		this.schoolTypeId = schoolTypeId;
	}
	public String getPiCi() {
		return piCi;
	}
	public void setPiCi(String piCi) {
		this.piCi = piCi;
	}
	public String getParticularityId() {
		return particularityId;
	}
	public void setParticularityId(String particularityId) {
		this.particularityId = particularityId;
	}
	public String getFstate() {
		return fstate;
	}
	public void setFstate(String fstate) {
		this.fstate = fstate;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	
	
}
