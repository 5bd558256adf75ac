/*
 * One drop-down option with a code and a name. Unlike DropListBaseResBean, it has no toString
 * override and no setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 下拉选项:编码和名称
 */
public class GetDropListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String code;
	@Expose
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
