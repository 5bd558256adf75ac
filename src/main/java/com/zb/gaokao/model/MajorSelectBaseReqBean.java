/*
 * Carries the filters of a major search: fid, fstate, name and user_id, plus degree and xkml codes
 * taken from drop-down lists. All values are Strings set by callers. A null degree or xkml is left
 * out of the JSON rather than sent as "0".
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 专业查询请求参数
 */
public class MajorSelectBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fid;
	@Expose
	private String fstate;
	@Expose
	private String name;
	@Expose
	private String user_id;
	/** 学位(下拉列表 8 的 code),"0" 不限 */
	@Expose
	private String degree;
	/** 学科门类(下拉列表 9 的 code),"0" 不限 */
	@Expose
	private String xkml;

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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getXkml() {
		return xkml;
	}

	public void setXkml(String xkml) {
		this.xkml = xkml;
	}
}
