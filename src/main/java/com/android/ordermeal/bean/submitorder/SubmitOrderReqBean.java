/*
 * Order submission request: delivery phone, address, note, time, the person ordering and the
 * dishes. Each dish is a MenuResListBean whose number holds the portions ordered, so items taken
 * from the menu can go into list once their count is set.
 */
package com.android.ordermeal.bean.submitorder;

import com.android.ordermeal.bean.BaseRequestBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 提交订单请求(businessCode "9")
 */
public class SubmitOrderReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String userTelephone; // 联系电话
	@Expose
	private String userAddress; // 送餐地址
	@Expose
	private String note; // 备注
	@Expose
	private String time; // 送餐时间
	@Expose
	private String orderUser; // 订餐人
	@Expose
	private List<MenuResListBean> list; // 所订菜品

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getOrderUser() {
		return orderUser;
	}

	public void setOrderUser(String orderUser) {
		this.orderUser = orderUser;
	}

	public List<MenuResListBean> getList() {
		return list;
	}

	public void setList(List<MenuResListBean> list) {
		this.list = list;
	}
}
