/*
 * Holds a list of PriceRuleListInfo entries as a ResponseBean's @Expose body, starting empty;
 * getBody returns that same list, so edits by callers change this bean.
 */
package com.zb.gaokao.model;

import com.bean.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PriceRuleListResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<PriceRuleListInfo> body = new ArrayList<PriceRuleListInfo>();

	public List<PriceRuleListInfo> getBody() {
		return body;
	}

	public void setBody(List<PriceRuleListInfo> body) {
		this.body = body;
	}

	
}
