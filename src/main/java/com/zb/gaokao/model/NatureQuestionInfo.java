/*
 * Receives one personality test question: its id and question text are filled by Gson and have no
 * setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 性格测试的一道题
 */
public class NatureQuestionInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String questions;

	public String getId() {
		return id;
	}

	public String getQuestions() {
		return questions;
	}
}
