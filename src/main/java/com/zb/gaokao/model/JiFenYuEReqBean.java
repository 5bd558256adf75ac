/*
 * Adds an @Expose JiFenYuEBaseReqBean body, created at construction, and an @Expose md5 string to
 * BaseRequestBean, reached through the getBody/setBody and getmd5/setmd5 pairs.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class JiFenYuEReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private JiFenYuEBaseReqBean body = new JiFenYuEBaseReqBean(); 
	@Expose
	private String md5;

	public JiFenYuEBaseReqBean getBody() {
		return body;
	}
	
	public void setBody(JiFenYuEBaseReqBean body) {
		this.body = body;
	}
	
	public String getmd5() {
		return md5;
	}

	public void setmd5(String md5) {
		this.md5 = md5;
	}

}
