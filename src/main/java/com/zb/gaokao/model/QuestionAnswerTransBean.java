/*
 * Passes a question's type and title between parts of the app as a Serializable pair; neither
 * field is @Expose, and both start as empty strings, not null.
 */
package com.zb.gaokao.model;

import java.io.Serializable;

public class QuestionAnswerTransBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String quesType = ""; //试题类型
	private String titleName = ""; //标题
	public String getQuesType() {
		return quesType;
	}
	public void setQuesType(String quesType) {
		this.quesType = quesType;
	}
	public String getTitleName() {
		return titleName;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	
	
}
