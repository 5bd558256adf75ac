/*
 * Change-city request; the chosen city's ID travels in menuId, the only field it adds to the base
 * request.
 */
package com.android.ordermeal.bean.changecity;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 切换城市请求(businessCode "27")
 */
public class ChangeCityReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String menuId; // 城市编号

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
}
