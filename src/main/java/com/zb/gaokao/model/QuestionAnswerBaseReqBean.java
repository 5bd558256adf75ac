/*
 * Holds the question-request parameters type, fstate and fid as exposed strings;
 * QuestionAnswerReqBean embeds one as its body.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class QuestionAnswerBaseReqBean extends BaseRequestBean{
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as free text; the class accepts any value, including null, without checking it.
	 */
	@Expose 
	private String type; //题目类型
	@Expose 
	private String fstate;
	@Expose 
	private String fid;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFstate() {
		return fstate;
	}
	public void setFstate(String fstate) {
		this.fstate = fstate;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	
}
