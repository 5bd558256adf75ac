/*
 * Pairs a question id with the chosen answer. Instances go into NatureTestAnswerBaseReqBean's list
 * and are serialized as objects with answer and id keys.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 性格测试的一个答案
 */
public class NatureTestAnswerInfo extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String answer;
	@Expose
	private String id;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
