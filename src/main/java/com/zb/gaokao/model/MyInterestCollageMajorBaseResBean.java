/*
 * Receives one entry of the interested schools and majors list: degree name, id, name, schooling
 * period, state and type. Gson fills the fields. Only state has a setter, so callers can change it
 * locally after parsing while the rest stay as parsed.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 我感兴趣的院校专业的一项
 */
public class MyInterestCollageMajorBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String degreeName;
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String schoolingPeriod;
	@Expose
	private String state;
	@Expose
	private String type;

	public String getDegreeName() {
		return degreeName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSchoolingPeriod() {
		return schoolingPeriod;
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
}
