/*
 * Request wrapper for the score edit. It overrides the base md5 accessors to use its own exposed
 * md5 field, and carries an eagerly created EditMyScoreBaseReqBean as its body.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 修改我的分数(myscore/editMyScore)请求bean
 */
public class EditMyScoreReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private EditMyScoreBaseReqBean body = new EditMyScoreBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public EditMyScoreBaseReqBean getBody() {
		return body;
	}

	public void setBody(EditMyScoreBaseReqBean body) {
		this.body = body;
	}
}
