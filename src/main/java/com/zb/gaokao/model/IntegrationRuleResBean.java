/*
 * Extends ResponseBean with a single @Expose list of IntegrationRuleInfo entries as its body,
 * starting empty so a new instance's getBody returns an empty list instead of null.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class IntegrationRuleResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<IntegrationRuleInfo> body = new ArrayList<IntegrationRuleInfo>();
	
	public List<IntegrationRuleInfo> getBody() {
		return body;
	}
	public void setBody(List<IntegrationRuleInfo> body) {
		this.body = body;
	}
}
