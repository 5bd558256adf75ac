/*
 * One slice of a result wheel, built locally from the option text, its order, its share and a
 * color. It carries no @Expose or Serializable marker.
 */
package com.oblaria.bean;

/**
 * 圆环上一个选项(本地组装):选项文字、我选的序号、比例(整数百分比字符串)、颜色资源id
 */
public class AnswerWheelPercentInfoBean {
	private String answer;
	private String order;
	private String answerPercent;
	/**
	 * A resource id, not a packed ARGB value, so it is resolved through Resources before painting.
	 */
	private int color;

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

	public String getAnswerPercent() {
		return answerPercent;
	}

	public void setAnswerPercent(String answerPercent) {
		this.answerPercent = answerPercent;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
