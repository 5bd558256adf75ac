/*
 * One entry of a school's other-information list: an id and a display title, both read-only and
 * filled only by deserialization.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 学校其他信息列表的一项
 */
public class SchoolOtherListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String id;
	@Expose
	private String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
