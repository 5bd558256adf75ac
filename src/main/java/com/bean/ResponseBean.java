/*
 * Holds the common fields of a server response, which Gson fills through the @Expose annotations
 * and which can be passed whole in an Intent because it is Serializable. AsyncTaskUtil dispatches
 * on ret, shows msg as a toast on success or failure, and shows retMessage in a dialog for other
 * codes.
 */
package com.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 网络请求返回信息基类,所有网络返回bean继承自此类
 */
public class ResponseBean implements Serializable {
	/**
	 * Fixed so that serialized instances passed in Intents stay readable by this class version.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private Integer ret = null; // 业务逻辑返回值 0：成功，1：失败
	@Expose
	private String identifycode = null; // 设备唯一标示码
	@Expose
	private String username = null; // 用户名
	@Expose
	private Integer retCode = null; // 返回值
	@Expose
	private String sessionid = null; // session唯一标识
	/**
	 * Shown in a dialog when ret is neither 0 nor 1; null there falls back to a connection-failure
	 * toast.
	 */
	@Expose
	private String retMessage = null; // 错误异常信息
	/**
	 * Toasted on success when non-empty, and always toasted on failure.
	 */
	@Expose
	private String msg = null; // 提示信息
	@Expose
	private Integer errcode = null; // 错误编码

	public Integer getRet() {
		return ret;
	}

	public void setRet(Integer ret) {
		this.ret = ret;
	}

	public String getIdentifycode() {
		return identifycode;
	}

	public void setIdentifycode(String identifycode) {
		this.identifycode = identifycode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getRetCode() {
		return retCode;
	}

	public void setRetCode(Integer retCode) {
		this.retCode = retCode;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Integer getErrcode() {
		return errcode;
	}

	public void setErrcode(Integer errcode) {
		this.errcode = errcode;
	}

}
