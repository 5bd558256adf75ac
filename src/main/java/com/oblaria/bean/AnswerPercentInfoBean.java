/*
 * One option's share of the answers, as parsed from JSON. The option number and the share are both
 * Strings, so callers convert them before doing arithmetic.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 选项序号 answer(从1起)和选择它的人的比例 answerPercent(0到1的小数)
 */
public class AnswerPercentInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String answer;
	@Expose
	private String answerPercent;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerPercent() {
		return answerPercent;
	}

	public void setAnswerPercent(String answerPercent) {
		this.answerPercent = answerPercent;
	}
}
