/*
 * Wraps a province-line query as an md5 string plus a ProvinceLineBaseReqBean body, which starts
 * as an empty instance ready to fill.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class ProvinceLineReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	@Expose 
	private String md5;
	@Expose 
	private ProvinceLineBaseReqBean body = new ProvinceLineBaseReqBean();
	/**
	 * Overrides the inherited md5 accessors so they use this class's own exposed field.
	 */
	@Override
	public String getMd5() {
		return md5;
	}
	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public ProvinceLineBaseReqBean getBody() {
		return body;
	}
	public void setBody(ProvinceLineBaseReqBean body) {
		this.body = body;
	}
	
	
}
