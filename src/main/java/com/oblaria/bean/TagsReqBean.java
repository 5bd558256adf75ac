/*
 * Tag-submission body holding the user's name and one GlabelBeanInfo per tag, each marked selected
 * or not. It is serialized through its @Expose fields.
 */
package com.oblaria.bean;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 提交答题结果标签(/question/optionlabel)请求参数
 */
public class TagsReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String username;
	/**
	 * Gson writes the list in its iteration order.
	 */
	@Expose
	private List<GlabelBeanInfo> glabelList;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<GlabelBeanInfo> getGlabelList() {
		return glabelList;
	}

	public void setGlabelList(List<GlabelBeanInfo> glabelList) {
		this.glabelList = glabelList;
	}
}
