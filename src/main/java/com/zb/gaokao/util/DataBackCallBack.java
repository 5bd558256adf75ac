/*
 * Callback receiving the points and balance strings from one query.
 */
package com.zb.gaokao.util;

/**
 * 积分、余额查询（guser/getJifenYuE）的回调。
 */
public interface DataBackCallBack {

	void updateUI(String jiFen, String yuE);
}
