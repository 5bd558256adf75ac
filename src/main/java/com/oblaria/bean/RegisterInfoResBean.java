/*
 * An upload response with no fields of its own; only the inherited ResponseBean fields are parsed.
 */
package com.oblaria.bean;

import com.bean.ResponseBean;

/**
 * 上传头像/照片的返回,调用方不读取内容
 */
public class RegisterInfoResBean extends ResponseBean {

	private static final long serialVersionUID = 1L;
}
