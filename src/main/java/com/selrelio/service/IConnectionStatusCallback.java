package com.selrelio.service;

/**
 * XXService 的连接状态回调,在主线程调用。
 */
public interface IConnectionStatusCallback {

	/**
	 * @param connectedState XXService.CONNECTED / CONNECTING / DISCONNECTED
	 * @param reason 断开的原因: XXService.REASON_*,其他状态为 null
	 */
	void connectionStatusChanged(int connectedState, String reason);
}
