/*
 * Receives one question-and-answer item holding only an id and tel, both Strings filled by Gson
 * with no setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 问答的一项
 */
public class QuestionAnswerBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String tel;

	public String getId() {
		return id;
	}

	public String getTel() {
		return tel;
	}
}
