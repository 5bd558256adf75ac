/*
 * Carries a simulated application submission: generateList of PostSimulateRegisterInfo entries
 * plus kemu, pi_ci, score and user_id. It is the body of PostSimulateRegisterReqBean. score is a
 * String, so no numeric check happens here.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 提交模拟填报(mysimulateregister/postMySimulateRegister)请求参数
 */
public class PostSimulateRegisterBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * No default list is created, so generateList is null until set. The setter keeps the caller's
	 * reference rather than a copy, so later edits to that list are sent too.
	 */
	@Expose
	private List<PostSimulateRegisterInfo> generateList;
	@Expose
	private String kemu;
	@Expose
	private String pi_ci;
	@Expose
	private String score;
	@Expose
	private String user_id;

	public List<PostSimulateRegisterInfo> getGenerateList() {
		return generateList;
	}

	public void setGenerateList(List<PostSimulateRegisterInfo> generateList) {
		this.generateList = generateList;
	}

	public String getKemu() {
		return kemu;
	}

	public void setKemu(String kemu) {
		this.kemu = kemu;
	}

	public String getPi_ci() {
		return pi_ci;
	}

	public void setPi_ci(String pi_ci) {
		this.pi_ci = pi_ci;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
