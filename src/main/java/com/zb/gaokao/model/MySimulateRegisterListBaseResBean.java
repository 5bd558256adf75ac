/*
 * Receives one item of the simulated application list: create_time, id, kemu, pi_ci, pi_ci_type
 * and score. All are Strings filled by Gson, with getters only, so callers must parse score and
 * create_time themselves and allow for null.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 我的模拟填报列表的一项
 */
public class MySimulateRegisterListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String create_time;
	@Expose
	private String id;
	@Expose
	private String kemu;
	@Expose
	private String pi_ci;
	@Expose
	private String pi_ci_type;
	@Expose
	private String score;

	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	public String getKemu() {
		return kemu;
	}

	public String getPi_ci() {
		return pi_ci;
	}

	public String getPi_ci_type() {
		return pi_ci_type;
	}

	public String getScore() {
		return score;
	}
}
