/*
 * Carries the text being edited, a title name and a type between editing screens. It implements
 * Serializable directly with a fixed serialVersionUID, so it can be placed in an Intent extra or a
 * Bundle.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 文字编辑页面之间传递的数据
 */
public class EditStrTransBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String str;
	@Expose
	private String titleName;
	@Expose
	private String type;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
