/*
 * Wraps a MySimulateRegisterBaseReqBean body that is created at construction. Unlike the
 * md5-carrying wrappers, it declares no md5 field or override, so the inherited md5 accessors
 * apply unchanged.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 我的模拟填报列表(mysimulateregister/getMySimulateRegisterList)请求bean
 */
public class MySimulateRegisterReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private MySimulateRegisterBaseReqBean body = new MySimulateRegisterBaseReqBean();

	public MySimulateRegisterBaseReqBean getBody() {
		return body;
	}

	public void setBody(MySimulateRegisterBaseReqBean body) {
		this.body = body;
	}
}
