/*
 * A leaderboard response wrapping ScoreBean rows in the order the JSON lists them. scorelist is
 * null when the JSON omits it.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 积分排行返回
 */
public class ScoreResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<ScoreBean> scorelist;

	public List<ScoreBean> getScorelist() {
		return scorelist;
	}

	public void setScorelist(List<ScoreBean> scorelist) {
		this.scorelist = scorelist;
	}
}
