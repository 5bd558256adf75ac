/*
 * One points rule with type, name and jifen, all Strings read through getters; nothing in this
 * class sets or checks them.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 积分规则的一项
 */
public class IntegrationRuleInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String type;
	@Expose
	private String name;
	@Expose
	private String jifen;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getJifen() {
		return jifen;
	}
}
