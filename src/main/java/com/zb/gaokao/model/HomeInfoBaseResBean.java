/*
 * Home page statistics: a count and a percent, both Strings read through getters, so any
 * arithmetic on them needs parsing first.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 首页统计信息
 */
public class HomeInfoBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String count;
	@Expose
	private String percent;

	public String getCount() {
		return count;
	}

	public String getPercent() {
		return percent;
	}
}
