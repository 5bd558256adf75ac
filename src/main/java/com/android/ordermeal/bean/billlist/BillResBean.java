/*
 * One bill row with ID, date and amount, all kept as the strings the server sends.
 * BillDetialResBean extends it and adds the detail fields.
 */
package com.android.ordermeal.bean.billlist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 账单
 */
public class BillResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String billId; // 账单编号
	@Expose
	private String billDate; // 账单日期
	@Expose
	private String billMoney; // 金额

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getBillMoney() {
		return billMoney;
	}

	public void setBillMoney(String billMoney) {
		this.billMoney = billMoney;
	}
}
