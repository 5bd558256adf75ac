/*
 * One submitted answer, sent in QuesAnswerResBean.qb. It holds the question number, the chosen
 * order and the option label, plus a username that the request also carries at the top level.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 一道题的答案:题号、所选序号 answer、选项标签 olable
 */
public class CmanswerEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This field is exposed, so it is serialized when set; when it is null, Gson's default null
	 * handling leaves it out.
	 */
	@Expose
	private String username;
	@Expose
	private String number;
	@Expose
	private String answer;
	@Expose
	private String olable;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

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

	public String getOlable() {
		return olable;
	}

	public void setOlable(String olable) {
		this.olable = olable;
	}
}
