/*
 * Detail response for one bill or order. It inherits the bill ID, date and amount from BillResBean
 * and adds the merchant, delivery contact, scheduled time, note and ordered dishes. The fields
 * declared here have getters only, so they are filled when Gson parses the response.
 */
package com.android.ordermeal.bean.billdetial;

import com.android.ordermeal.bean.billlist.BillResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 账单/订单详情返回(businessCode "7"/"14"): 账单编号、日期、金额之外,还有商户、送餐信息和所订菜品
 */
public class BillDetialResBean extends BillResBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String businessName; // 商户名称
	@Expose
	private String number; // 总份数
	@Expose
	private String userTelephone; // 联系电话
	@Expose
	private String userAddress; // 送餐地址
	@Expose
	private String time; // 预定送餐时间,空为立即送餐
	@Expose
	private String note; // 备注
	/**
	 * Each entry is a MenuResListBean, the same type used for menu items and for the list in a
	 * submitted order.
	 */
	@Expose
	private List<MenuResListBean> list; // 所订菜品

	public String getBusinessName() {
		return businessName;
	}

	public String getNumber() {
		return number;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public String getTime() {
		return time;
	}

	public String getNote() {
		return note;
	}

	public List<MenuResListBean> getList() {
		return list;
	}
}
