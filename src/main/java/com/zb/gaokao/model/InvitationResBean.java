/*
 * Wraps one InvitationBaseResBean as the @Expose body of a ResponseBean, created up front so
 * getBody returns an object before any setBody call.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class InvitationResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private InvitationBaseResBean body = new InvitationBaseResBean();
	public InvitationBaseResBean getBody() {
		return body;
	}
	public void setBody(InvitationBaseResBean body) {
		this.body = body;
	}

	
}
