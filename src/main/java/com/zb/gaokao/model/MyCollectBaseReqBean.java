/*
 * Carries the parameters of a follow or unfollow call: collect_id, fid, fstate, type and user_id,
 * all Strings set by callers before serialization. Nothing is checked here, so which fields the
 * call needs is up to the caller. Unset fields stay null, and Gson leaves them out by default.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 关注/取消关注请求参数
 */
public class MyCollectBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String collect_id;
	@Expose
	private String fid;
	@Expose
	private String fstate;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public String getCollect_id() {
		return collect_id;
	}

	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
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

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
