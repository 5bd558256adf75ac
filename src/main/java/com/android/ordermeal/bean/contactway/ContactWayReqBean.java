/*
 * One contact entry of phone, address and ID. It is sent as the add or delete request. It is also
 * the element type of the contact lists in LoginResBean and BusinessInfoResBean, so changing a
 * field here changes both the request and those parsed responses.
 */
package com.android.ordermeal.bean.contactway;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 联系方式(增加"21"/删除"20"请求,也作为联系方式列表项)
 */
public class ContactWayReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String businessTelephone; // 电话
	@Expose
	private String businessAddress; // 地址
	@Expose
	private String id; // 联系方式编号

	public String getBusinessTelephone() {
		return businessTelephone;
	}

	public void setBusinessTelephone(String businessTelephone) {
		this.businessTelephone = businessTelephone;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
