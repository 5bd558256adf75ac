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

	public String getType() {
		return type;
	}
}
