/*
 * One admission-plan row: id, subject category, level, planned number, type, length of study and
 * major name, all strings filled by deserialization.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 招生计划的一项
 */
public class ZhaoShengBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String keLei;
	@Expose
	private String level;
	@Expose
	private String planNumber;
	/**
	 * state is the only field with a setter, so it is the one value that can be changed after
	 * loading.
	 */
	@Expose
	private String state;
	@Expose
	private String type;
	@Expose
	private String xueZhi;
	@Expose
	private String zhuanYe;

	public String getId() {
		return id;
	}

	public String getKeLei() {
		return keLei;
	}

	public String getLevel() {
		return level;
	}

	public String getPlanNumber() {
		return planNumber;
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

	public String getXueZhi() {
		return xueZhi;
	}

	public String getZhuanYe() {
		return zhuanYe;
	}
}
