/*
 * Carries one admitBatch string with its list of ProvinceLineInfo rows; ProvinceLineResBean holds
 * a list of these as its body.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ProvinceLineBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;

	@Expose 
	private String admitBatch;
	/**
	 * Starts as an empty list, so a new instance returns an empty list, not null, from
	 * getScoreList; the setter keeps the given list itself.
	 */
	@Expose 
	private List<ProvinceLineInfo> scoreList = new ArrayList<ProvinceLineInfo>();
	public String getAdmitBatch() {
		return admitBatch;
	}
	public void setAdmitBatch(String admitBatch) {
		this.admitBatch = admitBatch;
	}
	public List<ProvinceLineInfo> getScoreList() {
		return scoreList;
	}
	public void setScoreList(List<ProvinceLineInfo> scoreList) {
		this.scoreList = scoreList;
	}
	
	

}
