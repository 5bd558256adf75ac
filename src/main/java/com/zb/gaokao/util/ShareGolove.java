/*
 * Builds one share text from title, content and URL and passes it to SharePopuWindow.sendText,
 * either directly or after the user picks a platform in a bottom popup. Every platform choice
 * sends the same text.
 */
package com.zb.gaokao.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zb.gaokao.appwidget.SharePopuWindow;

/**
 * 分享：弹出底部平台面板，选定后用系统分享发出“标题 + 内容 + 链接”。
 * controller 是全应用共用的友盟控制器，登录页用它取 SSO 回调处理器。
 */
public class ShareGolove {

	/**
	 * Created once when the class loads and shared across the app.
	 */
	public static final UMSocialService controller = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	private final Context context;
	private final UMSocialService mController;
	private final String title;
	private final String content;
	private final String url;

	/**
	 * @param imageRes 分享配图的资源 id；调用方都传 0（不带图），这里不处理配图
	 */
	public ShareGolove(Context context, UMSocialService mController, String title,
			String content, String url, int imageRes) {
		this.context = context;
		this.mController = mController;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	/**
	 * 显示分享面板；context 不是 Activity 时直接打开系统分享。
	 * @param showMessage 面板中是否显示“短信”
	 */
	public void showCustomUI(boolean showMessage) {
		// A non-Activity context cannot host the popup window, so sharing goes straight to
		// sending.
		if (!(context instanceof Activity)) {
			send();
			return;
		}
		Activity activity = (Activity) context;
		SharePopuWindow pop = new SharePopuWindow(activity, url, showMessage, null, mController) {
			@Override
			protected void onPlatformClick(int which) {
				send();
			}
		};
		pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	private void send() {
		StringBuilder text = new StringBuilder();
		// Empty parts are dropped: title "A", empty content and url "u" give "A\nu"; with url
		// empty too, trim removes the trailing newline and leaves "A".
		if (!TextUtils.isEmpty(title)) {
			text.append(title).append('\n');
		}
		if (!TextUtils.isEmpty(content)) {
			text.append(content).append('\n');
		}
		if (!TextUtils.isEmpty(url)) {
			text.append(url);
		}
		SharePopuWindow.sendText(context, title, text.toString().trim());
	}
}
