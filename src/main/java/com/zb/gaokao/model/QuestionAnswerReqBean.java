/*
 * Wraps a question request as an md5 string plus a QuestionAnswerBaseReqBean body created up
 * front, so getBody() can be filled at once.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class QuestionAnswerReqBean extends BaseRequestBean {

	/**
	 * 试题请求
	 */
	private static final long serialVersionUID = 1L;

	@Expose 
	private String md5;
	@Expose 
	private QuestionAnswerBaseReqBean body = new QuestionAnswerBaseReqBean();
	/**
	 * Overrides the base accessors to use this class's md5 field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public QuestionAnswerBaseReqBean getBody() {
		return body;
	}
	public void setBody(QuestionAnswerBaseReqBean body) {
		this.body = body;
	}
	
	
}
