/*
 * Base for every meal request: it holds the code, flag and user name that all subclasses send, and
 * wraps itself in a RequestBean. Subclasses add only their own @Expose fields. All requests go to
 * the same method, so the server tells them apart by businessCode alone.
 */
package com.android.ordermeal.bean;

import com.bean.RequestBean;
import com.google.gson.annotations.Expose;

/**
 * 订餐请求bean的基类。继承 com.bean.BaseRequestBean,所以可以作为 RequestBean 的 bsrqBean
 * 经 AsyncTaskUtil / HttpConnManager 发送。businessCode 标明业务("0"登录,"1"注册...)
 */
public class BaseRequestBean extends com.bean.BaseRequestBean {
	private static final long serialVersionUID = 1L;
	/** 订餐接口的方法名(拼在 HttpConnManager.URL 之后),各业务都发到这里,由 businessCode 区分 */
	public static final String METHOD_NAME = "meal";
	@Expose
	private String businessCode; // 业务编号
	@Expose
	private String flag; // 标志位
	@Expose
	private String userName; // 用户名

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/** 装成 RequestBean,交给 AsyncTaskUtil.executeInterface 发送 */
	public RequestBean toRequest() {
		// A new RequestBean is built on each call, and its method name is always METHOD_NAME.
		RequestBean req = new RequestBean();
		req.setMethodname(METHOD_NAME);
		req.setBsrqBean(this);
		return req;
	}
}
