/*
 * Bill list response: a list of BillResBean rows plus totals for portions and money. The totals
 * arrive as strings, so any arithmetic or formatting is up to the caller. If the JSON has no list,
 * the field stays null.
 */
package com.android.ordermeal.bean.billlist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 账单列表返回
 */
public class BillListResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private List<BillResBean> list; // 账单列表
	@Expose
	private String totalNumber; // 总份数
	@Expose
	private String totalMoney; // 总金额

	public List<BillResBean> getList() {
		return list;
	}

	public void setList(List<BillResBean> list) {
		this.list = list;
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
}
