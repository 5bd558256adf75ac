package com.selrelio.activity;

import com.selrelio.service.XXService;

/**
 * 宿主 Activity 提供给其中 Fragment 的回调:取得已绑定的 XXService(未绑定时为 null)。
 */
public interface FragmentCallBack {
	/**
	 * Ask for the service again on each use rather than keeping it, since the binding can come and
	 * go.
	 */
	XXService getService();

	MainActivity getMainActivity();
}
