/*
 * One banner item as parsed by Gson. Every field is a String, including the display order. Sorting
 * by orderad therefore compares text unless the caller converts it; for example, "10" sorts before
 * "2".
 */
package com.oblaria.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 轮播图一项:图片、标题、广告内容(html)和排序
 */
public class CarouseldiagramBean implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	private String image;
	@Expose
	private String title;
	@Expose
	private String remark;
	@Expose
	private String orderad;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrderad() {
		return orderad;
	}

	public void setOrderad(String orderad) {
		this.orderad = orderad;
	}
}
