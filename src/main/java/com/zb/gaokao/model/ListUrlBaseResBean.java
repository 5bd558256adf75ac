/*
 * A named link from configuration: name and url as Strings with getters only; nothing here checks
 * that url is well formed.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 配置中的链接:名称和地址
 */
public class ListUrlBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String name;
	@Expose
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
