/*
 * Menu response: a notice text and the dish categories. To reach every MenuResListBean, walk list
 * and then each category's list. Either level stays null when the JSON leaves it out.
 */
package com.android.ordermeal.bean.menulist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 菜单返回
 */
public class MenuResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String note; // 公告
	@Expose
	private List<MenuCategoryListResBean> list; // 菜品分类列表

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public List<MenuCategoryListResBean> getList() {
		return list;
	}

	public void setList(List<MenuCategoryListResBean> list) {
		this.list = list;
	}
}
