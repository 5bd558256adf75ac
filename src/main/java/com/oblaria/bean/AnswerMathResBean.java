/*
 * Holds a response that extends ResponseBean and carries answer-percentage entries, a label list,
 * a conformity index as text with its descriptive content, and an integer change value for that
 * index. Every field is marked @Expose for Gson and exposed through plain getters and setters with
 * no checks, so any field absent from the response stays null, or 0 for the int.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AnswerMathResBean extends ResponseBean {

	@Expose
	private List<AnswerPercentListInfoBean> apList;

	@Expose
	private String conformityIndex;

	@Expose
	private List<GlabelBeanInfo> glabelList;

	@Expose
	private String conformityIndexcontent;

	@Expose
	private int conformityIndexChange;

	public String getConformityIndex() {
		return conformityIndex;
	}

	public void setConformityIndex(String conformityIndex) {
		this.conformityIndex = conformityIndex;
	}

	public List<AnswerPercentListInfoBean> getApList() {
		return apList;
	}

	public void setApList(List<AnswerPercentListInfoBean> apList) {
		this.apList = apList;
	}

	public List<GlabelBeanInfo> getGlabelList() {
		return glabelList;
	}

	public void setGlabelList(List<GlabelBeanInfo> glabelList) {
		this.glabelList = glabelList;
	}

	public String getConformityIndexcontent() {
		return conformityIndexcontent;
	}

	public void setConformityIndexcontent(String conformityIndexcontent) {
		this.conformityIndexcontent = conformityIndexcontent;
	}

	public int getConformityIndexChange() {
		return conformityIndexChange;
	}

	public void setConformityIndexChange(int conformityIndexChange) {
		this.conformityIndexChange = conformityIndexChange;
	}

}
