/*
 * One launch-image configuration: img, imgName, imgPath and a startDate-to-endDate window, every
 * field a String with a getter and setter. The dates are stored unparsed, so deciding whether
 * today falls inside the window is left to the caller, which must use the same text format as the
 * stored values.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 启动图配置的一项
 */
public class GappStartImgConfigBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String endDate;
	@Expose
	private String img;
	@Expose
	private String imgName;
	@Expose
	private String imgPath;
	@Expose
	private String startDate;

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
