/*
 * Answer progress response: an overall progress string plus the per-type list. The overall value
 * is one string, so split it on the slash and divide; "12/40" gives 0.3.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 答题进度(/question/answerProgress)返回:总进度 "已答/总数" 和各题型进度
 */
public class AnswerProgressResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String answerProgress;
	@Expose
	private List<AnswerProgressBean> listQusScatter;

	public String getAnswerProgress() {
		return answerProgress;
	}

	public void setAnswerProgress(String answerProgress) {
		this.answerProgress = answerProgress;
	}

	public List<AnswerProgressBean> getListQusScatter() {
		return listQusScatter;
	}

	public void setListQusScatter(List<AnswerProgressBean> listQusScatter) {
		this.listQusScatter = listQusScatter;
	}
}
