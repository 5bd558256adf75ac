/*
 * Wraps the score-search filters in a body object beside an md5 value, and overrides the base
 * class's md5 accessors so that they read and write this class's own field.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class ScoreChooseStuReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	@Expose
	private String md5;

	@Expose
	private ScoreChooseStuBaseReqBean body = new ScoreChooseStuBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public ScoreChooseStuBaseReqBean getBody() {
		return body;
	}

	public void setBody(ScoreChooseStuBaseReqBean body) {
		this.body = body;
	}
	
}
