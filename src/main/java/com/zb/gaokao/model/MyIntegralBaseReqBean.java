/*
 * Carries a points change request as two Strings, integration_type and user_id. Both are set by
 * callers and sent as given, and Gson's default settings omit any that are null.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 积分变动请求参数
 */
public class MyIntegralBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String integration_type;
	@Expose
	private String user_id;

	public String getIntegration_type() {
		return integration_type;
	}

	public void setIntegration_type(String integration_type) {
		this.integration_type = integration_type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
