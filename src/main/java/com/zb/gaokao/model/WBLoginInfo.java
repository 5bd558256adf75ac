/*
 * User profile from a microblog login, packaged as a request bean so it can be sent on to the
 * server. Every field is a string, counts and the verified flag included, so numbers and booleans
 * arrive as text and must be parsed by whoever reads them. Each field has a plain getter and
 * setter with no checks, so null and empty values pass through unchanged.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 微博登录得到的用户信息
 */
public class WBLoginInfo extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String screen_name;
	/**
	 * The login token travels with the rest of the profile whenever this bean is serialized.
	 */
	@Expose
	private String access_token;
	@Expose
	private String description;
	/**
	 * Counts are strings, so a value like "120" needs Integer.parseInt before any arithmetic.
	 */
	@Expose
	private String favourites_count;
	@Expose
	private String followers_count;
	@Expose
	private String friends_count;
	@Expose
	private String gender;
	@Expose
	private String location;
	@Expose
	private String profile_image_url;
	@Expose
	private String statuses_count;
	/**
	 * Account id from the login result, stored exactly as given.
	 */
	@Expose
	private String uid;
	/**
	 * Kept as text rather than boolean, so compare strings when reading it.
	 */
	@Expose
	private String verified;

	public String getScreen_name() {
		return screen_name;
	}

	public void setScreen_name(String screen_name) {
		this.screen_name = screen_name;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFavourites_count() {
		return favourites_count;
	}

	public void setFavourites_count(String favourites_count) {
		this.favourites_count = favourites_count;
	}

	public String getFollowers_count() {
		return followers_count;
	}

	public void setFollowers_count(String followers_count) {
		this.followers_count = followers_count;
	}

	public String getFriends_count() {
		return friends_count;
	}

	public void setFriends_count(String friends_count) {
		this.friends_count = friends_count;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public String getStatuses_count() {
		return statuses_count;
	}

	public void setStatuses_count(String statuses_count) {
		this.statuses_count = statuses_count;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVerified() {
		return verified;
	}

	public void setVerified(String verified) {
		this.verified = verified;
	}
}
