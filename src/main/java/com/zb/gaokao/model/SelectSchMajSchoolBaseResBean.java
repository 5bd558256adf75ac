/*
 * One school in the school-and-major selection results, with area id, level, discipline, year,
 * plan count, province and percent as strings, plus a nested list of its majors; all fields are
 * read-only and come from deserialization.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 选学校专业的一所学校,带专业列表
 */
public class SelectSchMajSchoolBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String gx_areadata_id;
	@Expose
	private String id;
	/**
	 * No initializer, so this is null when the response omits the list; check before iterating.
	 */
	@Expose
	private List<SelectSchMajMajorBaseResBean> majorList;
	@Expose
	private String name;
	@Expose
	private String percent;
	@Expose
	private String planNum;
	@Expose
	private String provinceName;
	@Expose
	private String schLevel;
	@Expose
	private String xueKe;
	@Expose
	private String year;

	public String getGx_areadata_id() {
		return gx_areadata_id;
	}

	public String getId() {
		return id;
	}

	public List<SelectSchMajMajorBaseResBean> getMajorList() {
		return majorList;
	}

	public String getName() {
		return name;
	}

	public String getPercent() {
		return percent;
	}

	public String getPlanNum() {
		return planNum;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getSchLevel() {
		return schLevel;
	}

	public String getXueKe() {
		return xueKe;
	}

	public String getYear() {
		return year;
	}
}
