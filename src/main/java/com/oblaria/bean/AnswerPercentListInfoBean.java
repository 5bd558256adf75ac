/*
 * Wraps the list of per-option shares for one question. No default is assigned, so the list is
 * null when the JSON lacks it.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题各选项的选择比例
 */
public class AnswerPercentListInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<AnswerPercentInfoBean> answerPercentList;

	public List<AnswerPercentInfoBean> getAnswerPercentList() {
		return answerPercentList;
	}

	public void setAnswerPercentList(List<AnswerPercentInfoBean> answerPercentList) {
		this.answerPercentList = answerPercentList;
	}
}
