/*
 * Holds the ranking-query parameters type, fid, fstate and user_id as exposed strings;
 * SchoolRankingReqBean sends one as its body.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolRankingBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose 
	private String type;
	@Expose 
	private String fid;
	@Expose
	private String fstate;
	/**
	 * Keeps its underscore name, so under Gson's default field naming it is sent as user_id.
	 */
	@Expose
	private String user_id;
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFstate() {
		return fstate;
	}
	public void setFstate(String fstate) {
		this.fstate = fstate;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
