/*
 * Wraps one JiFenYuEBaseResBean as the @Expose body of a ResponseBean, built at construction so
 * getBody is non-null until setBody replaces it.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

public class JiFenYuEResBean extends ResponseBean {
	private static final long serialVersionUID = 1L;
	@Expose
	private JiFenYuEBaseResBean body = new JiFenYuEBaseResBean();

	public JiFenYuEBaseResBean getBody() {
		return body;
	}

	public void setBody(JiFenYuEBaseResBean body) {
		this.body = body;
	}
}
