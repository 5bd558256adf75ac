/*
 * Carries a submitted personality test: the answer list, the test type and user_id. The list has
 * no default, so it stays null until setNatureTestAnswerList is called. The setter stores the
 * caller's list reference, so later changes to that list show up when the bean is serialized.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 性格测试提交答案请求参数
 */
public class NatureTestAnswerBaseReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private List<NatureTestAnswerInfo> natureTestAnswerList;
	@Expose
	private String type;
	@Expose
	private String user_id;

	public List<NatureTestAnswerInfo> getNatureTestAnswerList() {
		return natureTestAnswerList;
	}

	public void setNatureTestAnswerList(List<NatureTestAnswerInfo> natureTestAnswerList) {
		this.natureTestAnswerList = natureTestAnswerList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
