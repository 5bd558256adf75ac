/*
 * One of the challenger's answers: a question number and the chosen answer, both Strings.
 * Instances arrive inside QuestionResBean.challengeAnswer.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 挑战者对一道题的答案
 */
public class ChallengeAnswer implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String number;
	@Expose
	private String answer;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
