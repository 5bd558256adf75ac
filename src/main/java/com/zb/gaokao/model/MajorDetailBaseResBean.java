/*
 * Receives a major's detail content as one String filled by Gson. There is no setter, and content
 * stays null if the reply omits it.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 专业详情内容
 */
public class MajorDetailBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String content;

	public String getContent() {
		return content;
	}
}
