/*
 * One question as served: the question entity plus its list of options, nested inside
 * QuestionResBean.quesList. Either part is null when the JSON omits it.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题:题目本身和它的选项
 */
public class QuesCmquestionBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private CmquestionEntity cmquestion;
	@Expose
	private List<QuesCmquestionoptionBean> questionoptionList;

	public CmquestionEntity getCmquestion() {
		return cmquestion;
	}

	public void setCmquestion(CmquestionEntity cmquestion) {
		this.cmquestion = cmquestion;
	}

	public List<QuesCmquestionoptionBean> getQuestionoptionList() {
		return questionoptionList;
	}

	public void setQuestionoptionList(List<QuesCmquestionoptionBean> questionoptionList) {
		this.questionoptionList = questionoptionList;
	}
}
