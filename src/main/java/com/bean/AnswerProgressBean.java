/*
 * Progress for one question type, used as the element type of
 * AnswerProgressResBean.listQusScatter. Both fields are strings, so parse the progress to a number
 * before using it in a bar or a sum.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 某一题型的答题进度:题型名称、进度(数字字符串)
 */
public class AnswerProgressBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String pqtidname;
	@Expose
	private String pqtidAnswerProgress;

	public String getPqtidname() {
		return pqtidname;
	}

	public void setPqtidname(String pqtidname) {
		this.pqtidname = pqtidname;
	}

	public String getPqtidAnswerProgress() {
		return pqtidAnswerProgress;
	}

	public void setPqtidAnswerProgress(String pqtidAnswerProgress) {
		this.pqtidAnswerProgress = pqtidAnswerProgress;
	}
}
