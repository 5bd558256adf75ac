/*
 * Parameters for fetching one simulated application: user_id, id, group_id and type, each a String
 * with a getter and setter. GetMysimulateRegisterReqBean nests one as its body, so callers fill
 * these through getBody() before the request is built.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 我的模拟填报详情(mysimulateregister/getMySimulateRegister)请求参数
 */
public class GetMysimulateRegisterBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String group_id;
	@Expose
	private String id;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
