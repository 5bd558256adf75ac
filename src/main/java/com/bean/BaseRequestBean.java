/*
 * Root of every request; its md5 field has no @Expose, so JsonUtils.toJson leaves it out.
 */
package com.bean;

/**
 * 网络请求bean的基类,md5 为请求签名,发送前由 HttpConnManager 填入
 */
public class BaseRequestBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String md5;

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
}
