/*
 * Request wrapper that nests the simulated-registration fields in a body object for Gson.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述：模拟注册接口  请求bean
 */
public class SimulateRegisterReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * body
	 */
	@Expose
	private SimulateRegisterBaseReqBean body;
	
	/**
	 * Unlike the other request wrappers here, body starts null, so setBody must be called before
	 * its fields are filled.
	 */
	public SimulateRegisterBaseReqBean getBody() {
		return body;
	}
	public void setBody(SimulateRegisterBaseReqBean body) {
		this.body = body;
	}
	
}
