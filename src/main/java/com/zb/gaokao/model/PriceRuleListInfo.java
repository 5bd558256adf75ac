/*
 * Receives one top-up price option; Gson fills name and price as Strings, so price must be parsed
 * before any arithmetic.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 充值价格的一项
 */
public class PriceRuleListInfo extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String name;
	@Expose
	private String price;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
