/*
 * Request body for the school-selection step of the recommendation. It sends the fid and fstate
 * identifiers with a type, the subject stream, the score and a province ID. All values are strings
 * that Gson writes through @Expose, and nothing here sets defaults or checks them.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 
 * 描述：院校推荐-学校选择接口  base请求bean
 */
public class SelectSchMajSchBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 激活接口返回的fid
	 */
	@Expose
	private String fid;
	/**
	 * app的唯一标识，目前是“zb_andr_gk”
	 */
	@Expose
	private String fstate;
	/**
	 * 这个没啥用，0就行
	 */
	@Expose
	private String type;
	/**
	 * 文理分科选项⑤。
	 * 
	 * 这里是“文理科”或者“文科”或者“理科”
	 * 
	 */
	@Expose
	private String kemu_type;
	/**
	 * 选的分数
	 */
	@Expose
	private String score;
	/**
	 * 省份选项⑥
	 * 
	 * 这里是上面的“城市选择”接口里面有一个“school_area_id”字段
	 * 
	 * 选择省份的时候，会有一个对应的ID，用这个ID替代（换省份的时候，会有一个对应的ID，|没加，响应再谁转）
	 */
	@Expose
	private String gx_areadata_id;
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
	/**
	 * The type has no default here; a field that is never set stays null, which Gson by default
	 * leaves out of the JSON.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getKemu_type() {
		return kemu_type;
	}
	public void setKemu_type(String kemu_type) {
		this.kemu_type = kemu_type;
	}
	/**
	 * The score stays a string and is neither parsed nor bounded here, so an empty or non-numeric
	 * value is sent as it is.
	 */
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getGx_areadata_id() {
		return gx_areadata_id;
	}
	public void setGx_areadata_id(String gx_areadata_id) {
		this.gx_areadata_id = gx_areadata_id;
	}
	
	
}
