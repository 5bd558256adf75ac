/*
 * Carries an @Expose md5 string and a MyCollectBaseReqBean body on a BaseRequestBean, overriding
 * the base md5 accessors so they use this class's own field.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MyCollectReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private MyCollectBaseReqBean body = new MyCollectBaseReqBean();
	
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public MyCollectBaseReqBean getBody() {
		return body;
	}
	public void setBody(MyCollectBaseReqBean body) {
		this.body = body;
	}

	
}
