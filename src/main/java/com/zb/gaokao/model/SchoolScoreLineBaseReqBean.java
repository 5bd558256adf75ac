/*
 * Holds the school score-line query parameters as exposed strings: year, Name, provinceId, both
 * kemuType and kemu_type, gx_areadata_id, score, fstate and fid. SchoolScoreLineReqBean sends one
 * as its body, and each field goes out under its own key.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

public class SchoolScoreLineBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;

	@Expose 
	private String year;
	/**
	 * The field is capitalized, so under Gson's default naming the key is Name; setName assigns it
	 * without this.
	 */
	@Expose 
	private String Name;
	@Expose 
	private String provinceId;
	/**
	 * kemuType and kemu_type are separate fields with separate accessors; setting one leaves the
	 * other unchanged, and each is sent under its own key.
	 */
	@Expose 
	private String kemuType;
	@Expose 
	private String kemu_type;
	@Expose 
	private String gx_areadata_id;
	@Expose 
	private String score;
	@Expose 
	private String fstate;
	@Expose 
	private String fid;
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getKemuType() {
		return kemuType;
	}
	public void setKemuType(String kemuType) {
		this.kemuType = kemuType;
	}
	public String getKemu_type() {
		return kemu_type;
	}
	public void setKemu_type(String kemu_type) {
		this.kemu_type = kemu_type;
	}
	public String getGx_areadata_id() {
		return gx_areadata_id;
	}
	public void setGx_areadata_id(String gx_areadata_id) {
		this.gx_areadata_id = gx_areadata_id;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}

	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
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
