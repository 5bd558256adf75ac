/*
 * Holds the user profile returned by QQ login so it can be forwarded in LoginBaseReqBean's qqBean
 * field. Every value, including level, vip and is_yellow_vip, is kept as a String. Each has a
 * getter and setter, so callers copy the platform's fields one by one before the login request is
 * serialized.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * QQ登录得到的用户信息
 */
public class QQLoginInfo extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	/**
	 * screen_name, profile_image_url and the other underscored names go into the JSON exactly as
	 * spelled, since Gson uses the Java field name when no SerializedName annotation is given.
	 */
	@Expose
	private String screen_name;
	@Expose
	private String city;
	@Expose
	private String gender;
	/**
	 * is_yellow_vip is a String rather than a boolean, so callers pass the platform's value as
	 * text and it is sent unchanged.
	 */
	@Expose
	private String is_yellow_vip;
	@Expose
	private String level;
	@Expose
	private String msg;
	@Expose
	private String profile_image_url;
	@Expose
	private String province;
	@Expose
	private String uid;
	@Expose
	private String vip;
	@Expose
	private String yellow_vip_level;

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getIs_yellow_vip() {
		return is_yellow_vip;
	}

	public void setIs_yellow_vip(String is_yellow_vip) {
		this.is_yellow_vip = is_yellow_vip;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getYellow_vip_level() {
		return yellow_vip_level;
	}

	public void setYellow_vip_level(String yellow_vip_level) {
		this.yellow_vip_level = yellow_vip_level;
	}
}
