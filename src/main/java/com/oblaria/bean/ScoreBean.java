/*
 * One leaderboard row parsed from JSON. The rank, the score and the trend state are all Strings,
 * so numeric sorting or comparison needs conversion first; as text, "10" sorts before "9".
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 积分排行一行:名次 num、积分、头像、名字,billboardstate 0 持平 1 上升 2 下降
 */
public class ScoreBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String username;
	@Expose
	private String num;
	@Expose
	private String score;
	@Expose
	private String path;
	@Expose
	private String realname;
	/**
	 * A trend code held as a String, so it is compared with equals against "0", "1" or "2" to
	 * choose the indicator.
	 */
	@Expose
	private String billboardstate;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getBillboardstate() {
		return billboardstate;
	}

	public void setBillboardstate(String billboardstate) {
		this.billboardstate = billboardstate;
	}
}
