/*
 * Receives one school from the score-estimate reply: departName, doctorPoints, id, masterPoints,
 * name, note, state and vipXueKeNumber. Gson fills every field. Only state has a setter, so it is
 * the only value callers can overwrite after parsing. The point counts arrive as Strings and need
 * parsing before any comparison.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 院校估分的一所学校
 */
public class SchoolEstimateScoresBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String departName;
	@Expose
	private String doctorPoints;
	@Expose
	private String id;
	@Expose
	private String masterPoints;
	@Expose
	private String name;
	@Expose
	private String note;
	@Expose
	private String state;
	@Expose
	private String vipXueKeNumber;

	public String getDepartName() {
		return departName;
	}

	public String getDoctorPoints() {
		return doctorPoints;
	}

	public String getId() {
		return id;
	}

	public String getMasterPoints() {
		return masterPoints;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getVipXueKeNumber() {
		return vipXueKeNumber;
	}
}
