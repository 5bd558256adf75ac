/*
 * Receives one school from the search reply: address, defPercent, departName, doctorPoints, id,
 * masterPoints, name, part_Of, state, type and vipXueKeNumber. All are Strings written by Gson,
 * and only state has a setter, so it alone can change after parsing.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 院校查询的一所学校
 */
public class SchoolIdentifyBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String address;
	@Expose
	private String defPercent;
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
	/**
	 * part_Of keeps its mixed case because by default Gson matches JSON keys to field names
	 * exactly, so renaming it would stop the value from being filled.
	 */
	@Expose
	private String part_Of;
	@Expose
	private String state;
	@Expose
	private String type;
	@Expose
	private String vipXueKeNumber;

	public String getAddress() {
		return address;
	}

	public String getDefPercent() {
		return defPercent;
	}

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

	public String getPart_Of() {
		return part_Of;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public String getVipXueKeNumber() {
		return vipXueKeNumber;
	}
}
