/*
 * Request wrapper that nests the feedback fields inside a body object for Gson.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述： 意见反馈接口请求参数
 */
public class SuggestionReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Created up front so getBody() can be filled straight away, without a setBody call first.
	 */
	@Expose
	private SuggestionBaseReqBean body = new SuggestionBaseReqBean();

	public SuggestionBaseReqBean getBody() {
		return body;
	}

	public void setBody(SuggestionBaseReqBean body) {
		this.body = body;
	}
	
	
}
