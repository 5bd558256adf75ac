/*
 * Wraps a MajorScoreLineBaseReqBean body with an md5 value for the score-line call. The body is
 * created eagerly, so getBody() returns a usable object until setBody replaces it.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 专业分数线(specialtyscores/getSpecialtyscores)请求bean
 */
public class MajorScoreLineReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private MajorScoreLineBaseReqBean body = new MajorScoreLineBaseReqBean();

	/**
	 * Overriding lets code holding a BaseRequestBean read and write this md5 field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public MajorScoreLineBaseReqBean getBody() {
		return body;
	}

	public void setBody(MajorScoreLineBaseReqBean body) {
		this.body = body;
	}
}
