/*
 * Describes one school in a ranking list, with its identity, address, type, department, point
 * counts, state, sort and position, and a getter and setter for each field. SchoolRankingResBean
 * holds a list of these as its body, and every field except position is a string.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Implements Serializable directly; all twelve instance fields are Strings or an int, so default
 * Java serialization covers them.
 */
public class SchoolRankingBaseResBean implements Serializable{

	private static final long serialVersionUID = 1L;

	@Expose 
	private String id;
	@Expose
	private String name;
	/**
	 * The field is capitalized, so Gson's default naming writes the key Address; setAddress
	 * assigns it without this.
	 */
	@Expose 
	private String Address;
	@Expose 
	private String admitDifficulty; //录取难度
	@Expose 
	private String schoolType;
	@Expose 
	private String departName; //主管单位
	@Expose 
	private String vipXueKeNumber;
	@Expose 
	private String masterPoints; //硕士点
	@Expose 
	private String doctorPoints; //博士点
	@Expose 
	private String state;
	@Expose 
	private String sort;
	/**
	 * An int, so it reads 0 until set or filled from JSON, while the string fields start null.
	 */
	@Expose
	private int position;
	
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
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
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAdmitDifficulty() {
		return admitDifficulty;
	}
	public void setAdmitDifficulty(String admitDifficulty) {
		this.admitDifficulty = admitDifficulty;
	}
	public String getSchoolType() {
		return schoolType;
	}
	public void setSchoolType(String schoolType) {
		this.schoolType = schoolType;
	}
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getVipXueKeNumber() {
		return vipXueKeNumber;
	}
	public void setVipXueKeNumber(String vipXueKeNumber) {
		this.vipXueKeNumber = vipXueKeNumber;
	}
	public String getMasterPoints() {
		return masterPoints;
	}
	public void setMasterPoints(String masterPoints) {
		this.masterPoints = masterPoints;
	}
	public String getDoctorPoints() {
		return doctorPoints;
	}
	public void setDoctorPoints(String doctorPoints) {
		this.doctorPoints = doctorPoints;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}


	
}
