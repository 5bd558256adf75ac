/*
 * Pairs an @Expose md5 string with an @Expose MyIntegralBaseReqBean body on a BaseRequestBean; the
 * overridden md5 accessors store the value in this class's field.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class MyIntegralReqBean extends BaseRequestBean{

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private MyIntegralBaseReqBean body = new MyIntegralBaseReqBean();

	
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public MyIntegralBaseReqBean getBody() {
		return body;
	}
	public void setBody(MyIntegralBaseReqBean body) {
		this.body = body;
	}
	
	
}
