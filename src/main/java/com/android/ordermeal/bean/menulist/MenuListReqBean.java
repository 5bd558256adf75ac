/*
 * Menu request that adds only hotelId, the merchant whose menu is asked for; the other fields come
 * from the base request.
 */
package com.android.ordermeal.bean.menulist;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 菜单请求(businessCode "3")
 */
public class MenuListReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String hotelId; // 商户编号

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
}
