/*
 * Serializable bundle passed between the score-based school selection screens: toClass names the
 * next screen class, transType and dataAdd steer it, and subject type, province, score and a
 * simulate flag travel along with them. Only the first three fields have getters in this class;
 * the last five are write-only here.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 按分数选学校页面之间传递的数据
 */
public class ScoreChooseSchTransBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Class objects are Serializable, so holding one here still lets the whole bean be
	 * Java-serialized.
	 */
	@Expose
	private Class<?> toClass;
	@Expose
	private String transType;
	@Expose
	private boolean dataAdd;
	@Expose
	private String kemu_type;
	@Expose
	private String provinceId;
	@Expose
	private String provinceName;
	@Expose
	private String score;
	@Expose
	private boolean toSimulate;

	public Class<?> getToClass() {
		return toClass;
	}

	public void setToClass(Class<?> toClass) {
		this.toClass = toClass;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public boolean isDataAdd() {
		return dataAdd;
	}

	public void setDataAdd(boolean dataAdd) {
		this.dataAdd = dataAdd;
	}

	public void setKemu_type(String kemu_type) {
		this.kemu_type = kemu_type;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setToSimulate(boolean toSimulate) {
		this.toSimulate = toSimulate;
	}
}
