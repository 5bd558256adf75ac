package com.bean;

/**
 * 接口请求成功(ret 为 0)后的界面回调
 */
public interface ICallBack {
	/**
	 * Implementations get a plain Object and must cast it to the response bean they expect.
	 */
	public void updateUI(Object obj);
}
