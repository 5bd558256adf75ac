/*
 * Wraps a school score-line query as an md5 string plus a SchoolScoreLineBaseReqBean body created
 * with the object.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolScoreLineReqBean extends BaseRequestBean {

	/**
	 * 学校分数线请求
	 */
	private static final long serialVersionUID = 1L;
	@Expose 
	private String md5;
	@Expose 
	private SchoolScoreLineBaseReqBean body = new SchoolScoreLineBaseReqBean();
	/**
	 * Overrides the base accessors so md5 uses this class's exposed field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public SchoolScoreLineBaseReqBean getBody() {
		return body;
	}
	public void setBody(SchoolScoreLineBaseReqBean body) {
		this.body = body;
	}
	
	
}
