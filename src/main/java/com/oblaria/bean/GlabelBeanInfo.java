/*
 * One result tag sent back in TagsReqBean.glabelList. optlid is a String flag, so checking for "1"
 * needs equals rather than ==.
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 答题结果标签:标签 gnumber,optlid 1 选中 0 未选中
 */
public class GlabelBeanInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String gnumber;
	@Expose
	private String optlid;

	public String getGnumber() {
		return gnumber;
	}

	public void setGnumber(String gnumber) {
		this.gnumber = gnumber;
	}

	public String getOptlid() {
		return optlid;
	}

	public void setOptlid(String optlid) {
		this.optlid = optlid;
	}
}
