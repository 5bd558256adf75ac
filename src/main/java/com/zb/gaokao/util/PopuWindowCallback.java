package com.zb.gaokao.util;

/**
 * 分享、邀请弹窗中各平台按钮的回调。
 */
public interface PopuWindowCallback {

	/** 微信好友 */
	void onWeChatClick(String data);

	/** QQ 好友 */
	void onQQClick(String data);

	/** 微信朋友圈 */
	void onPYQClick(String data);

	/** 短信 */
	void onMessClick(String data);

	/** QQ 空间 */
	void onKongJianClick(String data);
}
