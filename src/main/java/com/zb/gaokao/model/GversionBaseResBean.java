/*
 * Version info: url, verCode and verName. verCode is a String, so comparing it with an installed
 * version code needs parsing first.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 版本信息
 */
public class GversionBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String url;
	@Expose
	private String verCode;
	@Expose
	private String verName;

	public String getUrl() {
		return url;
	}

	public String getVerCode() {
		return verCode;
	}

	public String getVerName() {
		return verName;
	}
}
