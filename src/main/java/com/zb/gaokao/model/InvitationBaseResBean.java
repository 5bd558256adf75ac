/*
 * Holds two @Expose strings, authCode and invitation, on a BaseResponseBean; InvitationResBean
 * nests one of these as its body, and both fields stay null until set.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

public class InvitationBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String authCode;
	@Expose
	private String invitation;
	
	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public String getInvitation() {
		return invitation;
	}
	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}

}
