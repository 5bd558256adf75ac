package com.bean;

import android.content.Context;
import android.os.Bundle;

/**
 * 操作AsynctTask
 */
public interface BaseAsyncTaskInterface {

	/**
	 * 显示progress进度
	 * 
	 * @param Context
	 *            上下文(Activity.this)
	 */
	public void showProgressDialog(Context Context, boolean cancelable);

	/**
	 * 
	 * 执行后台操作
	 * 
	 * @param context
	 *            上下文(Activity.this)
	 * @param req
	 *            RequestBean
	 * @param clsbean
	 *            (ResponseBean.class)
	 */
	public void executeInterface(Context context, Class<?> tClass, RequestBean req, Bundle bundle, ICallBack callback, Boolean isShowProgress, Class<?> clsbean);

	/**
	 * 调用过度界面
	 */
	public void startActivity(Context context, Class<?> tClass, Object obj, Bundle bundle);

}
