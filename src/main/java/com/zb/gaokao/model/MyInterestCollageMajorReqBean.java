/*
 * Wraps a MyInterestCollageMajorBaseReqBean body with an md5 value. The body is built at
 * construction, so callers can fill it via getBody(). The overridden md5 accessors make this field
 * the one seen through BaseRequestBean.
 */
package com.zb.gaokao.model;

import com.bean.BaseRequestBean;
import com.google.gson.annotations.Expose;

/**
 * 我感兴趣的院校专业(school/getMyInterestedSchoolList)请求bean
 */
public class MyInterestCollageMajorReqBean extends BaseRequestBean {

	private static final long serialVersionUID = 1L;
	@Expose
	private String md5;
	@Expose
	private MyInterestCollageMajorBaseReqBean body = new MyInterestCollageMajorBaseReqBean();

	@Override
	public String getMd5() {
		return md5;
	}

	@Override
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public MyInterestCollageMajorBaseReqBean getBody() {
		return body;
	}

	public void setBody(MyInterestCollageMajorBaseReqBean body) {
		this.body = body;
	}
}
