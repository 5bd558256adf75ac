/*
 * Wraps a same-score query as an md5 string plus a SameScoreStuBaseReqBean body that exists from
 * construction.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SameScoreStuReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;

	@Expose 
	private String md5;
	@Expose 
	private SameScoreStuBaseReqBean body = new SameScoreStuBaseReqBean();
	/**
	 * Overrides the inherited accessors so md5 is read from and written to this class's exposed
	 * field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public SameScoreStuBaseReqBean getBody() {
		return body;
	}
	public void setBody(SameScoreStuBaseReqBean body) {
		this.body = body;
	}
	
	
}
