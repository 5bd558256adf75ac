/*
 * One menu category: its name and its dishes. MenuResBean.list holds these, giving a two-level
 * menu. A category with no dishes leaves list null if the key is absent, or empty if the JSON
 * sends [].
 */
package com.android.ordermeal.bean.menulist;

import com.android.ordermeal.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * 菜品分类
 */
public class MenuCategoryListResBean extends BaseResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String categoryName; // 分类名称
	@Expose
	private List<MenuResListBean> list; // 菜品列表

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<MenuResListBean> getList() {
		return list;
	}

	public void setList(List<MenuResListBean> list) {
		this.list = list;
	}
}
