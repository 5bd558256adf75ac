/*
 * One drop-down or province entry with an id and a display name, both settable.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 下拉列表/省份的一项:id 和名称
 */
public class DropListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 滚轮控件(ArrayWheelAdapter)用 toString() 显示每一项,所以返回名称
	 */
	@Override
	public String toString() {
		// Returns null if name was never set.
		return name;
	}
}
