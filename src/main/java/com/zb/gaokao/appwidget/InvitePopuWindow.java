/*
 * Share panel subclass: after the base panel handles a platform click, it sends the title and the
 * invitation text through sendText.
 */
package com.zb.gaokao.appwidget;

import android.app.Activity;
import android.text.TextUtils;

import com.zb.gaokao.util.PopuWindowCallback;

/**
 * 邀请好友面板：与分享面板相同的平台按钮，点选后先回调，再用系统分享发出邀请文字。
 */
public class InvitePopuWindow extends SharePopuWindow {

	private final String title;
	private final String content;
	private final String url;

	/**
	 * @param url 附在邀请文字后的链接，可为 null
	 */
	public InvitePopuWindow(Activity activity, String title, String content,
			String url, boolean showMessage, PopuWindowCallback callback) {
		// The url is also passed to the base constructor, with null as the last argument.
		super(activity, url, showMessage, callback, null);
		this.title = title;
		this.content = content;
		this.url = url;
	}

	@Override
	protected void onPlatformClick(int which) {
		super.onPlatformClick(which);
		// An empty or null url sends the content alone; otherwise the two are joined by a space,
		// so "Join us" and "u" give "Join us u".
		sendText(activity, title, TextUtils.isEmpty(url) ? content : content + " " + url);
	}
}
