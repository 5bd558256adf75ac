/*
 * Bundles year, batch code, batch type, volunteer id and volunteer type as five @Expose strings in
 * a Serializable class, each with a plain getter and setter.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PiCiTransBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The defaults described beside year and pi_ci are not applied in this class: both fields
	 * start null, so any default has to come from whoever reads them.
	 */
	@Expose
	private String year; //不传，默认为当前一年
	@Expose
	private String pi_ci;//参数为：11(本科提前批)、12(本科第一批)、13(本科第一批（艺术/体育）)、23(本科第二批)、33(本科第三批)、43(高职专科批次)，默认为12
	@Expose
	private String pi_ci_type; //志愿类型
	@Expose
	private String volunteerId; //志愿ID
	@Expose
	private String volunteerType; // 志愿批次，如本一
	
	public String getVolunteerType() {
		return volunteerType;
	}
	public void setVolunteerType(String volunteerType) {
		this.volunteerType = volunteerType;
	}
	public String getVolunteerId() {
		return volunteerId;
	}
	public void setVolunteerId(String volunteerId) {
		this.volunteerId = volunteerId;
	}
	public String getPi_ci_type() {
		return pi_ci_type;
	}
	public void setPi_ci_type(String pi_ci_type) {
		this.pi_ci_type = pi_ci_type;
	}
	public String getPi_ci() {
		return pi_ci;
	}
	public void setPi_ci(String pi_ci) {
		this.pi_ci = pi_ci;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}


	
}
