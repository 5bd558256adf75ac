/*
 * One friend row shared by several list screens and passed between activities as a Serializable
 * Intent extra. ChatActivity reads it back under "friendBean" to get the display name.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 好友信息(关注、粉丝、推荐、挑战、黑名单列表的一行),放入Intent在界面间传递
 */
public class UserAttentionInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String fusername;
	@Expose
	private String path;
	/**
	 * ChatActivity shows this instead of the username when it is non-null and non-empty.
	 */
	@Expose
	private String realname;
	@Expose
	private String note;
	/**
	 * Kept as a String, so callers convert it before showing it as a number.
	 */
	@Expose
	private String answerPercent;

	public String getFusername() {
		return fusername;
	}

	public void setFusername(String fusername) {
		this.fusername = fusername;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAnswerPercent() {
		return answerPercent;
	}

	public void setAnswerPercent(String answerPercent) {
		this.answerPercent = answerPercent;
	}
}
