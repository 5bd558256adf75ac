/*
 * Request body for the latest-enrolment query. It carries the user and app identifiers, the year,
 * the subject stream, the province ID and the major name. All values are strings, written by Gson
 * through @Expose and stored without any checks.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述：最新招生 接口  请求bean
 */
public class ZhaoShengBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 用户id
	 */
	@Expose
	private String user_id;
	/**
	 * 激活接口返回的fid
	 */
	@Expose
	private String fid;
	/**
	 * app的唯一标识，目前是“zb_andr_gk”
	 */
	@Expose
	private String fstate;
	/**
	 * 年份
	 */
	@Expose
	private String Year;
	/**
	 * 文理分科选项⑤。
	 * 
	 * 这里是“文理科”或者“文科”或者“理科”
	 * 
	 */
	@Expose
	private String KeLei;
	/**
	 * 省份选项⑥
	 * 
	 * 这里是上面的“城市选择”接口里面有一个“school_area_id”字段
	 * 
	 * 选择省份的时候，会有一个对应的ID，用这个ID替代（换省份的时候，会有一个对应的ID，|没加，响应再谁转）
	 */
	@Expose
	private String ProvinceId;
	/**
	 * 专业名称
	 */
	@Expose
	private String name;
	
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFstate() {
		return fstate;
	}
	public void setFstate(String fstate) {
		this.fstate = fstate;
	}
	/**
	 * Gson reads the fields rather than the accessors, so these keys go out capitalised as Year,
	 * KeLei and ProvinceId, even though the getters and setters use camel case.
	 */
	public String getYear() {
		return Year;
	}
	/**
	 * The parameter's lower-case name differs from the capitalised field, so the plain assignment
	 * reaches the field without needing this.
	 */
	public void setYear(String year) {
		Year = year;
	}
	public String getKeLei() {
		return KeLei;
	}
	public void setKeLei(String keLei) {
		KeLei = keLei;
	}
	public String getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
