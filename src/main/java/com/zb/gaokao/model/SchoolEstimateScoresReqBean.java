/*
 * Wraps a SchoolEstimateScoresBaseReqBean body with an md5 value for the score-estimate call. The
 * body exists from construction, and the overridden md5 accessors route calls made through
 * BaseRequestBean to this field.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 院校估分(specialtyscores/getSchoolEstimateScores)请求bean
 */
public class SchoolEstimateScoresReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private SchoolEstimateScoresBaseReqBean body = new SchoolEstimateScoresBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public SchoolEstimateScoresBaseReqBean getBody() {
		return body;
	}

	public void setBody(SchoolEstimateScoresBaseReqBean body) {
		this.body = body;
	}
}
