/*
 * One school in the list of schools offering a given major, carrying its id, name, department,
 * province, doctoral and master point counts and a discipline number, all as strings filled by
 * deserialization.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 开设某专业的学校的一项
 */
public class SchoolTableBaseResBean extends BaseResponseBean {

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
	private String provinceName;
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

	public String getProvinceName() {
		return provinceName;
	}

	public String getState() {
		return state;
	}

	/**
	 * state is the only field with a setter, so it is the one value callers can change after the
	 * bean has been loaded.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getVipXueKeNumber() {
		return vipXueKeNumber;
	}
}
