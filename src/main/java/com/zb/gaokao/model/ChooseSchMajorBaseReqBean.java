/*
 * Parameters for choosing schools and majors by score, carrying gx_areadata_id, kemu_type, score,
 * type and user_id. The score is a String, so any numeric check has to happen before setScore; the
 * class itself accepts any text, including null. It has the same five fields as
 * EditMyScoreBaseReqBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 按分数选学校专业请求参数
 */
public class ChooseSchMajorBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String gx_areadata_id;
	@Expose
	private String kemu_type;
	@Expose
	private String score;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public String getGx_areadata_id() {
		return gx_areadata_id;
	}

	public void setGx_areadata_id(String gx_areadata_id) {
		this.gx_areadata_id = gx_areadata_id;
	}

	public String getKemu_type() {
		return kemu_type;
	}

	public void setKemu_type(String kemu_type) {
		this.kemu_type = kemu_type;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
