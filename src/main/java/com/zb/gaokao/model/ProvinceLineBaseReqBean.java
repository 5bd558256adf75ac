/*
 * Holds the province-line query fields fid, fstate, province_id and year as strings, each marked
 * @Expose so a Gson instance set to require that annotation writes them.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class ProvinceLineBaseReqBean extends BaseRequestBean{
	private static final long serialVersionUID = 1L;

	@Expose 
	private String fid;
	@Expose 
	private String fstate;
	@Expose 
	private String province_id;
	@Expose 
	private String year;
	/**
	 * These accessors are named getState/setState but read and write the fstate field; Gson
	 * serializes by field, so the JSON key stays fstate.
	 */
	public String getState() {
		return fstate;
	}
	public void setState(String fstate) {
		this.fstate = fstate;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	
}
