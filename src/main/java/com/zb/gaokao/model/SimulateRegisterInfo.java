/*
 * One admission batch in the simulated-application results: batch and batch type, state, year and
 * two separate score strings, all read-only.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 模拟填报的一个批次
 */
public class SimulateRegisterInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Scores stay as text; nothing here parses them or compares the two.
	 */
	@Expose
	private String like_score;
	@Expose
	private String pi_ci;
	@Expose
	private String pi_ci_type;
	@Expose
	private String state;
	@Expose
	private String wenke_score;
	@Expose
	private String year;

	public String getLike_score() {
		return like_score;
	}

	public String getPi_ci() {
		return pi_ci;
	}

	public String getPi_ci_type() {
		return pi_ci_type;
	}

	public String getState() {
		return state;
	}

	public String getWenke_score() {
		return wenke_score;
	}

	public String getYear() {
		return year;
	}
}
