/*
 * Response item holding one piece of a school's other information as a single content string, with
 * no setter, so only deserialization fills it.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 学校其他信息的内容
 */
public class SchoolOtherInfoBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String content;

	public String getContent() {
		return content;
	}
}
