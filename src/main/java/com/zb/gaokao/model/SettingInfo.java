/*
 * Describes one settings entry as a display name plus an Integer tag that picks the action. It
 * implements Serializable directly rather than extending a base bean.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 
 * 描述：页面跳转
 */
public class SettingInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	//设置项名称
	@Expose
	private String settingName;
	
	/**
	 * 1.修改密码
	 * 2.意见反馈
	 * 3.关于我们
	 * 4.推送设置
	 * 5.开心一刻
	 */
	@Expose
	private Integer tag;

	public String getSettingName() {
		return settingName;
	}

	public void setSettingName(String settingName) {
		this.settingName = settingName;
	}

	/**
	 * The tag is an Integer rather than an int, so an unset tag returns null, and unboxing it, for
	 * example in a switch, throws NullPointerException.
	 */
	public Integer getTag() {
		return tag;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}
	
	
}
