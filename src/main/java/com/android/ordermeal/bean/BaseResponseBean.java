package com.android.ordermeal.bean;

import com.bean.ResponseBean;

/**
 * 订餐返回bean的基类。继承 com.bean.ResponseBean(ret、retCode、msg...),
 * 所以 AsyncTaskUtil 可以直接把返回解析成它的子类
 */
public class BaseResponseBean extends ResponseBean {
	/**
	 * Fixed at 1 so serialized instances stay readable after fields change.
	 */
	private static final long serialVersionUID = 1L;
}
