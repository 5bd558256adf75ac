package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the umeng social SDK's service. No platform client is opened:
 * - share reports success to its listener;
 * - sign-in (doOauthVerify, getPlatformInfo) hands back a platform identity: uid from the system
 *   property "umeng.uid" (default "10001"), names built as "<platform>_<uid>";
 * - deleteOauth reports success.
 * Listeners are called at once, on the caller's thread, with status 200.
 */
public class UMSocialService {

	/** 回调成功的状态码 */
	private static final int OK = 200;

	/** The profile keys the app reads after sign-in (Weibo, QQ and WeChat together). */
	private static final String[] INFO_KEYS = { "favourites_count", "location", "description",
			"verified", "friends_count", "gender", "screen_name", "statuses_count",
			"followers_count", "profile_image_url", "access_token", "vip", "level", "province",
			"yellow_vip_level", "is_yellow_vip", "msg", "city", "nickname", "unionid", "openid",
			"language", "headimgurl", "country" };

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** The stand-in shares nothing, so the content is not kept. */
	public void setShareMedia(BaseShareContent content) {
	}

	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, OK, new SocializeEntity());
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform,
			SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		Bundle value = new Bundle();
		value.putString("uid", uid());
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			SocializeListeners.UMDataListener listener) {
		listener.onStart();
		String uid = uid();
		String name = platform.name().toLowerCase(Locale.US) + "_" + uid;
		Map<String, Object> info = new HashMap<String, Object>();
		for (String key : INFO_KEYS) {
			info.put(key, "");
		}
		info.put("screen_name", name);
		info.put("nickname", name);
		info.put("openid", uid);
		info.put("unionid", uid);
		info.put("access_token", "token_" + uid);
		listener.onComplete(OK, info);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform,
			SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(OK, new SocializeEntity());
	}

	private static String uid() {
		return System.getProperty("umeng.uid", "10001");
	}
}
