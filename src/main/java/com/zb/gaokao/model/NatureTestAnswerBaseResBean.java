/*
 * Holds two @Expose strings, natureName and natureType, in a Serializable class with no base bean;
 * NatureTestAnswerResBean uses one of these as its body.
 */
package com.zb.gaokao.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NatureTestAnswerBaseResBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String natureName;
	@Expose
	private String natureType;
	public String getNatureName() {
		return natureName;
	}
	public void setNatureName(String natureName) {
		this.natureName = natureName;
	}
	public String getNatureType() {
		return natureType;
	}
	public void setNatureType(String natureType) {
		this.natureType = natureType;
	}

	
	
}
