/*
 * Groups a list of MajorInformationInfo entries with two strings, keLei and keLeiCount, on a
 * BaseResponseBean; MajorInformationResBean holds a list of these groups as its body.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MajorInformationBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<MajorInformationInfo> specialtyList = new ArrayList<MajorInformationInfo>();
	@Expose
	private String keLei;  //科类
	/**
	 * Kept as a String, so a count such as "12" must be parsed before any arithmetic.
	 */
	@Expose
	private String keLeiCount; //专业类别数目
	
	public List<MajorInformationInfo> getSpecialtyList() {
		return specialtyList;
	}
	public void setSpecialtyList(List<MajorInformationInfo> specialtyList) {
		this.specialtyList = specialtyList;
	}
	public String getKeLei() {
		return keLei;
	}
	public void setKeLei(String keLei) {
		this.keLei = keLei;
	}
	public String getKeLeiCount() {
		return keLeiCount;
	}
	public void setKeLeiCount(String keLeiCount) {
		this.keLeiCount = keLeiCount;
	}

	
}
