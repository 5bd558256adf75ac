/*
 * Receives a score-line reply whose body is a list of MajorlScoreLineBaseResBean. The list starts
 * empty and has no setter, so Gson fills the field directly.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 专业分数线返回
 */
public class MajorlScoreLineResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<MajorlScoreLineBaseResBean> body = new ArrayList<MajorlScoreLineBaseResBean>();

	public List<MajorlScoreLineBaseResBean> getBody() {
		return body;
	}
}
