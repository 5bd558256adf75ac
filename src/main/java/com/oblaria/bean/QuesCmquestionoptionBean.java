/*
 * One selectable option as parsed from JSON. All four fields are Strings, so order must be parsed
 * before numeric use; for example, "2" stands for the second option.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 题目选项:选项文字 answer、序号 order(从1起)、标签 olabel、所属题号 number
 */
public class QuesCmquestionoptionBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String answer;
	@Expose
	private String order;
	@Expose
	private String olabel;
	/**
	 * Repeats the owning question's number, so an option can be matched to its question outside
	 * the nested list.
	 */
	@Expose
	private String number;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOlabel() {
		return olabel;
	}

	public void setOlabel(String olabel) {
		this.olabel = olabel;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
