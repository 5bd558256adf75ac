/*
 * Version check request that adds a mustUpdate string to the base fields; the server's answer is
 * read through CheckVersionResBean.
 */
package com.android.ordermeal.bean.checkversion;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 版本检查
 */
public class CheckVersionReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String mustUpdate; // 是否强制升级

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}
}
