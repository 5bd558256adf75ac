/*
 * Carries an md5 string and an IdBaseReqBean body as @Expose fields on a BaseRequestBean,
 * overriding the base md5 accessors so they read and write this class's own field.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;
import com.zb.gaokao.activity.IdBaseReqBean;

public class IdReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private IdBaseReqBean body =  new IdBaseReqBean();
	
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public IdBaseReqBean getBody() {
		return body;
	}
	public void setBody(IdBaseReqBean body) {
		this.body = body;
	}

}
