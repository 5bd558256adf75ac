/*
 * One school picked by score, with area name, id, name, a percent string and a list of per-year
 * score records, all read-only and filled by deserialization.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 按分数选出的一所学校,带历年分数
 */
public class ScoredSchoolListBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String gx_areadata_name;
	@Expose
	private String id;
	@Expose
	private String name;
	@Expose
	private String percent;
	/**
	 * No initializer, so this stays null when the response carries no such list.
	 */
	@Expose
	private List<YearScoreInfo> yearScoreList;

	public String getGx_areadata_name() {
		return gx_areadata_name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPercent() {
		return percent;
	}

	public List<YearScoreInfo> getYearScoreList() {
		return yearScoreList;
	}
}
