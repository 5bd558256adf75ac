/*
 * Registration request: the base user name plus password, real name, phone and delivery address.
 * Nothing is validated here, so empty or malformed values reach the server as set. Unset fields
 * stay null and Gson leaves them out of the JSON.
 */
package com.android.ordermeal.bean.register;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 注册请求(businessCode "1")
 */
public class RegisterReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String passWord; // 密码
	@Expose
	private String realName; // 真实姓名
	@Expose
	private String phone; // 联系电话
	@Expose
	private String address; // 送餐地址

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
