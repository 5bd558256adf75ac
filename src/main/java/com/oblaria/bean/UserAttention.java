/*
 * Plain data holder for one followed user: the username, a path, real name, note, answer
 * percentage and state, all kept as strings. Unlike the response beans beside it, it extends no
 * base class and has no @Expose marks. The no-argument constructor leaves every field null; the
 * six-argument one sets them in declaration order.
 */
package com.oblaria.bean;

public class UserAttention {
	private String fusername;
	private String path;
	private String realname;
	private String note;
	private String answerPercent;
	private String state;

	public UserAttention() {
		super();
	}

	public UserAttention(String fusername, String path, String realname,
			String note, String answerPercent, String state) {
		super();
		this.fusername = fusername;
		this.path = path;
		this.realname = realname;
		this.note = note;
		this.answerPercent = answerPercent;
		this.state = state;
	}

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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
