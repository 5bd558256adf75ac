/*
 * Points and balance reply: jifen and yue, both Strings, so they can be shown as they are but need
 * parsing before arithmetic.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 积分和余额
 */
public class JiFenYuEBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String jifen;
	@Expose
	private String yue;

	public String getJifen() {
		return jifen;
	}

	public String getYue() {
		return yue;
	}
}
