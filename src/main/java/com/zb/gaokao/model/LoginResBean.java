/*
 * Receives the login reply, which Gson writes by reflection straight into these fields. There are
 * getters only, so values come solely from deserialization. Every field is a String, including
 * score, create_time and user_id, so callers parse them themselves. Nothing here sets a default,
 * so a key missing from the reply reads as null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 登录返回:用户信息在顶层,没有body
 */
public class LoginResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String create_time;
	@Expose
	private String email;
	@Expose
	private String gx_areadata_id;
	@Expose
	private String icon;
	@Expose
	private String identity_card;
	@Expose
	private String kemu_type;
	@Expose
	private String logintype;
	@Expose
	private String name;
	@Expose
	private String provinceName;
	@Expose
	private String qq;
	@Expose
	private String score;
	@Expose
	private String sex;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public String getCreate_time() {
		return create_time;
	}

	public String getEmail() {
		return email;
	}

	public String getGx_areadata_id() {
		return gx_areadata_id;
	}

	public String getIcon() {
		return icon;
	}

	public String getIdentity_card() {
		return identity_card;
	}

	public String getKemu_type() {
		return kemu_type;
	}

	public String getLogintype() {
		return logintype;
	}

	public String getName() {
		return name;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getQq() {
		return qq;
	}

	public String getScore() {
		return score;
	}

	public String getSex() {
		return sex;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}
}
