/*
 * One rated order in a merchant's rating list: order ID, date, portions, amount, score and review
 * text, all as strings. It is the element type of BusinessScoreResBean.list. Its inherited
 * response fields stay empty unless the item JSON carries them.
 */
package com.android.ordermeal.bean.businessscore;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 已评价订单
 */
public class BusinessScoreItemResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String orderId; // 订单编号
	@Expose
	private String date; // 日期
	@Expose
	private String number; // 份数
	@Expose
	private String money; // 金额
	/**
	 * The score is kept as text, so parse it before comparing or averaging.
	 */
	@Expose
	private String score; // 评分
	@Expose
	private String scoreText; // 评价内容

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScoreText() {
		return scoreText;
	}

	public void setScoreText(String scoreText) {
		this.scoreText = scoreText;
	}
}
