/*
 * A photo-list response wrapping PhoneInfoBean rows. No default is assigned, so phoneList is null
 * when the JSON lacks it.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 相册照片列表返回
 */
public class PhoneInfoResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<PhoneInfoBean> phoneList;

	public List<PhoneInfoBean> getPhoneList() {
		return phoneList;
	}

	public void setPhoneList(List<PhoneInfoBean> phoneList) {
		this.phoneList = phoneList;
	}
}
