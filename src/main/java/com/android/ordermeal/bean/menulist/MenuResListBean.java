/*
 * One dish, used both as a menu entry and as a cart line. Besides its ID, name, price and picture,
 * it carries a portion count and an order ID that matter once it is in an order. It is the element
 * type of the menu category, bill detail and order submission lists, so an item read from the menu
 * can be sent back in an order.
 */
package com.android.ordermeal.bean.menulist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 菜品(也是订餐车中的一项)
 */
public class MenuResListBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String menuId; // 菜品编号
	@Expose
	private String menuName; // 菜名
	/**
	 * Price and number are strings, so a line total needs parsing; for example, price "12.5" with
	 * number "2" gives 25.
	 */
	@Expose
	private String price; // 单价
	@Expose
	private String number; // 份数
	@Expose
	private String jianjie; // 简介
	@Expose
	private String menuTypeId; // 分类编号
	@Expose
	private String orderId; // 订单编号
	@Expose
	private String menuPic; // 菜品图片地址

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getJianjie() {
		return jianjie;
	}

	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}

	public String getMenuTypeId() {
		return menuTypeId;
	}

	public void setMenuTypeId(String menuTypeId) {
		this.menuTypeId = menuTypeId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMenuPic() {
		return menuPic;
	}

	public void setMenuPic(String menuPic) {
		this.menuPic = menuPic;
	}
}
