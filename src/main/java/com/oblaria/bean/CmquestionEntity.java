/*
 * A question's own data without its options, nested in QuesCmquestionBean. qtid is the
 * question-type code and is kept as a String, so callers compare it as text such as "3" rather
 * than as a number.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 题目:题号、内容,qtid 题型 1 量表 2 是非 3 图片 4 选择 5 长选项
 */
public class CmquestionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String number;
	@Expose
	private String content;
	@Expose
	private String qtid;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getQtid() {
		return qtid;
	}

	public void setQtid(String qtid) {
		this.qtid = qtid;
	}
}
