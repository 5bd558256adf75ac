/*
 * Request wrapper for the simulated application details. Its md5 accessors override the base ones
 * to use the exposed md5 field declared here, and its body starts as a new
 * GetMysimulateRegisterBaseReqBean ready for filling.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 我的模拟填报详情(mysimulateregister/getMySimulateRegister)请求bean
 */
public class GetMysimulateRegisterReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private GetMysimulateRegisterBaseReqBean body = new GetMysimulateRegisterBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public GetMysimulateRegisterBaseReqBean getBody() {
		return body;
	}

	public void setBody(GetMysimulateRegisterBaseReqBean body) {
		this.body = body;
	}
}
