/*
 * Response wrapper whose body holds the registration records that Gson reads from the JSON reply.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：模拟注册接口  响应bean
 */
public class SimulateRegisterResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Begins as an empty ArrayList, so an unset body reads as an empty list rather than null.
	 */
	@Expose
	private List<SimulateRegisterInfo> body = new ArrayList<SimulateRegisterInfo>();
	public List<SimulateRegisterInfo> getBody() {
		return body;
	}
	public void setBody(List<SimulateRegisterInfo> body) {
		this.body = body;
	}
	
}
