/*
 * User profile from a WeChat login, sent on as a request bean: nickname, city, province and
 * country, avatar URL, language and three identifiers. All fields are unchecked strings with plain
 * getters and setters.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 微信登录得到的用户信息
 */
public class WXLoginInfo extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String nickname;
	@Expose
	private String city;
	@Expose
	private String country;
	@Expose
	private String headimgurl;
	@Expose
	private String language;
	/**
	 * openid, uid and unionid sit side by side; each setter writes only its own field, so filling
	 * one leaves the others null.
	 */
	@Expose
	private String openid;
	@Expose
	private String province;
	@Expose
	private String uid;
	@Expose
	private String unionid;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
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

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
