/*
 * One friend or same-score candidate: id, name, icon, areaName and vip, all Strings with getters
 * only. vip stays a String, so callers compare its text rather than a boolean.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 好友/同分考生的一项
 */
public class FriendListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String areaName;
	@Expose
	private String icon;
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String vip;

	public String getAreaName() {
		return areaName;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVip() {
		return vip;
	}
}
