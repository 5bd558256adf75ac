/*
 * Area list item that adds no fields beyond its base class.
 */
package com.zb.gaokao.model;

import com.bean.BaseResponseBean;
import com.google.gson.annotations.Expose;

/**
 * 地区的一项
 */
public class SelectAreaBaseResBean extends BaseResponseBean {

	private static final long serialVersionUID = 1L;
}
