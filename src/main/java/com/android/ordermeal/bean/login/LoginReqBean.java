/*
 * Login request: the base user name plus password, location, city, merchant ID and the device's
 * IMEI and IMSI. Every field is a plain @Expose string, so each one that is set goes into the JSON
 * body. The coordinates are strings, so the caller must format the numbers before setting them.
 */
package com.android.ordermeal.bean.login;

import com.android.ordermeal.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 登录请求(businessCode "0")
 */
public class LoginReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private String passWord; // 密码
	@Expose
	private String latitude; // 纬度
	@Expose
	private String longitude; // 经度
	@Expose
	private String cityName; // 所在城市
	@Expose
	private String businessId; // 商户编号
	/**
	 * If the device and SIM identifiers are left unset they stay null and Gson leaves them out of
	 * the JSON.
	 */
	@Expose
	private String imei; // 设备IMEI
	@Expose
	private String imsi; // SIM卡IMSI

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
}
