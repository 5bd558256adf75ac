/*
 * Holds the carousel-config response: the image entries, the user's score as a string, a
 * version-info list and a server date, each marked @Expose for Gson. SliderFragment reads the
 * images and score, converting the score to an int before storing it; FriendListActivity can keep
 * one instance so the fragment does not request it again.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

public class CarouseldiagramListBean extends ResponseBean {

	/**
	 * Fixes the serialization version of this class.
	 */
	private static final long serialVersionUID = 1L;
	@Expose
	private List<CarouseldiagramBean> carouseldiagramList;

	@Expose
	private String score;

	@Expose
	private List<CheckVersionInfoBean> cmversionList;

	@Expose
	private String serverDate;

	public List<CarouseldiagramBean> getCarouseldiagramList() {
		return carouseldiagramList;
	}

	public void setCarouseldiagramList(
			List<CarouseldiagramBean> carouseldiagramList) {
		this.carouseldiagramList = carouseldiagramList;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public List<CheckVersionInfoBean> getCmversionList() {
		return cmversionList;
	}

	public void setCmversionList(List<CheckVersionInfoBean> cmversionList) {
		this.cmversionList = cmversionList;
	}

	public String getServerDate() {
		return serverDate;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

}
