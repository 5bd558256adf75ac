/*
 * Wraps a ranking query as an md5 string plus a SchoolRankingBaseReqBean body that is created with
 * the object.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolRankingReqBean extends BaseRequestBean {

	/**
	 * 排行榜
	 */
	private static final long serialVersionUID = 1L;

	@Expose 
	private String md5;
	@Expose 
	private SchoolRankingBaseReqBean body = new SchoolRankingBaseReqBean();
	/**
	 * Overrides the inherited md5 accessors to use the field declared here.
	 */
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public SchoolRankingBaseReqBean getBody() {
		return body;
	}
	public void setBody(SchoolRankingBaseReqBean body) {
		this.body = body;
	}
	
	
}
