/*
 * Profile request that sends only the base fields, adding none of its own.
 */
package com.android.ordermeal.bean.userinfo;

import com.android.ordermeal.bean.BaseRequestBean;

/**
 * 个人信息请求(businessCode "6")
 */
public class UserInfoReqBean extends BaseRequestBean {
	private static final long serialVersionUID = 1L;
}
