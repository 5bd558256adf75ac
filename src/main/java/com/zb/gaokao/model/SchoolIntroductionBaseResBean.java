/*
 * Receives a school's full introduction: about, address, departName, doctorPoints, id,
 * masterPoints, name, schoolType, state, tag, tel, vipXueKeNumber and yuanshi. Unlike the
 * list-item school beans, it has no setter at all, so every value is fixed by Gson's parse and
 * read through getters. All fields are Strings, and any key the reply omits reads as null, so
 * callers should check before display.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 学校简介
 */
public class SchoolIntroductionBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String about;
	@Expose
	private String address;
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
	private String schoolType;
	@Expose
	private String state;
	@Expose
	private String tag;
	@Expose
	private String tel;
	@Expose
	private String vipXueKeNumber;
	@Expose
	private String yuanshi;

	public String getAbout() {
		return about;
	}

	public String getAddress() {
		return address;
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

	public String getSchoolType() {
		return schoolType;
	}

	public String getState() {
		return state;
	}

	public String getTag() {
		return tag;
	}

	public String getTel() {
		return tel;
	}

	public String getVipXueKeNumber() {
		return vipXueKeNumber;
	}

	public String getYuanshi() {
		return yuanshi;
	}
}
