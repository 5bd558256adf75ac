/*
 * Carries the filters of a major score-line query: fid, fstate, name, provinceId, user_id, wenLi
 * and year, all kept as Strings. MajorScoreLineReqBean creates one as its body, and callers fill
 * it through the setters before the wrapper is serialized. By default Gson drops any field still
 * null from its output.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 专业分数线(specialtyscores/getSpecialtyscores)请求参数
 */
public class MajorScoreLineBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fid;
	@Expose
	private String fstate;
	@Expose
	private String name;
	@Expose
	private String provinceId;
	@Expose
	private String user_id;
	@Expose
	private String wenLi;
	/**
	 * year is a String, so no range check happens here; whatever text is set is sent as is.
	 */
	@Expose
	private String year;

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

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWenLi() {
		return wenLi;
	}

	public void setWenLi(String wenLi) {
		this.wenLi = wenLi;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
