/*
 * Empty base for response items; it adds nothing to BaseBean.
 */
package com.bean;

/**
 * 网络返回数据项的基类
 */
public class BaseResponseBean extends BaseBean {
	private static final long serialVersionUID = 1L;
}
