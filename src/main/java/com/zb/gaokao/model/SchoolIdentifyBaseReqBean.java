/*
 * Carries the filters of a school search: fid, fstate, name, specialId and user_id. Each is a
 * String set by callers. Gson omits fields left null by default, so a search can send only the
 * filters it uses.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 院校查询请求参数
 */
public class SchoolIdentifyBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fid;
	@Expose
	private String fstate;
	@Expose
	private String name;
	@Expose
	private String specialId;
	@Expose
	private String user_id;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
