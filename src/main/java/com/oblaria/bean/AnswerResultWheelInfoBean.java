/*
 * A plain holder built in the app to drive one result wheel. The text fields come from the
 * question, answers holds the option slices, and index with allNumber place this question among
 * all of them.
 */
package com.oblaria.bean;

import java.util.List;

/**
 * 答题结果圆环的显示数据(本地组装,不经网络):题号、题目、我选的序号、题型、各选项比例、第几题/共几题
 */
public class AnswerResultWheelInfoBean {
	private String number;
	private String question;
	/**
	 * Holds the chosen option's order number as a String, not the option's text.
	 */
	private String rightOrder;
	private String qtid;
	private List<AnswerWheelPercentInfoBean> answers;
	/**
	 * Nothing here keeps index within allNumber; for example, 3 and 10 mean the third of ten only
	 * if the caller counts from 1.
	 */
	private int index;
	private int allNumber;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getRightOrder() {
		return rightOrder;
	}

	public void setRightOrder(String rightOrder) {
		this.rightOrder = rightOrder;
	}

	public String getQtid() {
		return qtid;
	}

	public void setQtid(String qtid) {
		this.qtid = qtid;
	}

	public List<AnswerWheelPercentInfoBean> getAnswers() {
		return answers;
	}

	public void setAnswers(List<AnswerWheelPercentInfoBean> answers) {
		this.answers = answers;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getAllNumber() {
		return allNumber;
	}

	public void setAllNumber(int allNumber) {
		this.allNumber = allNumber;
	}
}
