/*
 * Ranking response whose body is a list of SchoolRankingBaseResBean schools; the list starts
 * empty, so a new instance reads as zero entries rather than null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SchoolRankingResBean extends ResponseBean {

	/**
	 * 排行榜
	 * 
	 */
	private static final long serialVersionUID = 1L;
	@Expose 
	private List<SchoolRankingBaseResBean> body = new ArrayList<SchoolRankingBaseResBean>();
	public List<SchoolRankingBaseResBean> getBody() {
		return body;
	}
	public void setBody(List<SchoolRankingBaseResBean> body) {
		this.body = body;
	}
	

}
