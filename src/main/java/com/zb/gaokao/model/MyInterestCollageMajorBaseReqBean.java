/*
 * Holds four @Expose strings, user_id, fstate, fid and natureType, on a BaseRequestBean, each with
 * a plain getter and setter that does no validation.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MyInterestCollageMajorBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String user_id;
	/**
	 * The flag is text, so it is matched as "0" or "1"; any other string passes through unchanged
	 * because the setter does no checking.
	 */
	@Expose
	private String fstate;//0:正常 1：删除
	@Expose
	private String fid;//学校Id
	@Expose
	private String natureType;
	public String getNatureType() {
		return natureType;
	}
	public void setNatureType(String natureType) {
		this.natureType = natureType;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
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
