/*
 * Parameters for a simulated application request: subject type, province id, score and year, all
 * strings that the caller sets before sending.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 模拟填报请求参数
 */
public class SimulateRegisterBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String kemuType;
	@Expose
	private String provinceId;
	/**
	 * Score is kept as a string, so any numeric check has to happen before it is set.
	 */
	@Expose
	private String score;
	@Expose
	private String year;

	public String getKemuType() {
		return kemuType;
	}

	public void setKemuType(String kemuType) {
		this.kemuType = kemuType;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
