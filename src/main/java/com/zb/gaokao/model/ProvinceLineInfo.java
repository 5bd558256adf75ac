/*
 * Holds one score-line row as plain strings (scores_full, id, year, province_id, pici_name,
 * scores_wen and scores_li), with a getter and setter per field; ProvinceLineBaseResBean lists
 * these rows.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Implements Serializable directly instead of extending a base bean, so it carries only these
 * seven exposed fields.
 */
public class ProvinceLineInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Scores stay strings exactly as received; callers that need numbers must parse them and
	 * handle null or non-numeric text.
	 */
	@Expose 
	private String scores_full;
	@Expose 
	private String id;
	@Expose 
	private String year;
	@Expose 
	private String province_id;
	@Expose 
	private String pici_name;
	@Expose 
	private String scores_wen;
	@Expose 
	private String scores_li;
	
	public String getScores_full() {
		return scores_full;
	}
	public void setScores_full(String scores_full) {
		this.scores_full = scores_full;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getPici_name() {
		return pici_name;
	}
	public void setPici_name(String pici_name) {
		this.pici_name = pici_name;
	}
	public String getScores_wen() {
		return scores_wen;
	}
	public void setScores_wen(String scores_wen) {
		this.scores_wen = scores_wen;
	}
	public String getScores_li() {
		return scores_li;
	}
	public void setScores_li(String scores_li) {
		this.scores_li = scores_li;
	}
	
	
}
