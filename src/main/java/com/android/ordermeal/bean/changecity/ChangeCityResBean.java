/*
 * Change-city response holding the new city's list as MenuTypeItemResBean entries, the same item
 * type that LoginResBean uses for its merchant and city lists.
 */
package com.android.ordermeal.bean.changecity;

import com.android.ordermeal.bean.BaseResponseBean;
import com.android.ordermeal.bean.menutype.MenuTypeItemResBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 切换城市返回
 */
public class ChangeCityResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<MenuTypeItemResBean> list; // 该城市的商户列表

	public List<MenuTypeItemResBean> getList() {
		return list;
	}

	public void setList(List<MenuTypeItemResBean> list) {
		this.list = list;
	}
}
