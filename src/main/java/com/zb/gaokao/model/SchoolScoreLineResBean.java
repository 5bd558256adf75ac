/*
 * Score-line response whose body is a list of per-entry beans; body starts as an empty ArrayList,
 * so getBody returns null only if deserialization writes null into it.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校分数线返回
 */
public class SchoolScoreLineResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<SchoolScoreLineBaseResBean> body = new ArrayList<SchoolScoreLineBaseResBean>();

	public List<SchoolScoreLineBaseResBean> getBody() {
		return body;
	}
}
