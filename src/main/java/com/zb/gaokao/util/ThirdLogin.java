/*
 * Runs third-party sign-in through the social SDK for Weibo, QQ and WeChat, and revokes that
 * sign-in on log out. Each login method first checks that the platform's client is installed, then
 * asks the SDK for OAuth verification. When verification returns a non-empty uid, it requests the
 * user's profile, and on status 200 it copies the profile fields into a platform-specific bean.
 * That bean goes to the callback with a type code: 3 for Weibo, 4 for WeChat, 5 for QQ. loginOut
 * maps the same codes back to a platform, deletes the authorization and reports the outcome to the
 * caller's Handler. The instance lives in a static field, so the login methods use the context and
 * callback of the latest getInstance call that passed a callback.
 */
package com.zb.gaokao.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bean.AsyncTaskUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.model.QQLoginInfo;
import com.zb.gaokao.model.WBLoginInfo;
import com.zb.gaokao.model.WXLoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThirdLogin {

	/**
	 * Used for the install checks, toasts and every SDK call; qq() casts it to Activity, so it
	 * must be an Activity before qq() is called.
	 */
	private Context context;
	/**
	 * Only the profile-fetch listeners of the three login methods call this; loginOut never reads
	 * it.
	 */
	private ThirdLoginCallback loginCall;

	private ThirdLogin(Context context, ThirdLoginCallback loginCall) {
		this.context = context;
		this.loginCall = loginCall;
		// Field initializers run before a constructor body even when declared below it, so
		// mController is already set here; the Sina handler is registered on its config for each
		// new instance.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	/**
	 * Replaced by each getInstance call that passes a callback, so older screens holding a
	 * previous instance keep their own context and callback.
	 */
	private static ThirdLogin thirdLogin = null;

	/**
	 * A call that passes a callback gets a fresh instance for its screen; a call without one (log
	 * out) reuses the current instance.
	 */
	public static ThirdLogin getInstance(Context context,
			ThirdLoginCallback loginCall) {
		// Two checks with the lock between them: with a null callback, only the first caller to
		// find the field null builds an instance, and later null-callback calls return it. For
		// example, getInstance(ctx, null) with no instance yet creates one whose callback is null.
		if (thirdLogin == null || loginCall != null) {
			// The lock is the AsyncTaskUtil class object, so this block also waits on any other
			// code that synchronizes on that class.
			synchronized (AsyncTaskUtil.class) {
				if (thirdLogin == null || loginCall != null) {
					thirdLogin = new ThirdLogin(context, loginCall);
				}
			}
		}
		return thirdLogin;
	}

	/**
	 * The single SDK service through which this class runs verification, profile fetches and
	 * authorization removal.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.login");

	/**
	 * Unlike qq() and wx(), this checks installation by scanning installed package names rather
	 * than by asking an SSO handler.
	 */
	public void wb() {
		if (!isAvilible(context, "com.sina.weibo")) {
			T.showShort(context, "请先安装新浪微博");
		} else {

			// onStart, onError and onCancel do nothing here, so a failed or cancelled verification
			// reaches neither the callback nor the user.
			mController.doOauthVerify(context, SHARE_MEDIA.SINA,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
						}

						@Override
						public void onComplete(Bundle value, SHARE_MEDIA platform) {
							// Only a bundle with a non-empty uid moves on to the profile fetch;
							// anything else ends the flow silently.
							if (value != null
									&& !TextUtils.isEmpty(value
											.getString("uid"))) {
								final String uid = value.getString("uid");
								Log.i("微博", value.getString("uid"));
								L.e("..............授权完成......微博..........uid  "
										+ uid);
								// Second asynchronous step; uid is captured as a final local so
								// this inner listener can store it in the bean.
								mController.getPlatformInfo(context,
										SHARE_MEDIA.SINA,
										new SocializeListeners.UMDataListener() {

											@Override
											public void onStart() {
											}

											@Override
											public void onComplete(
													int status,
													Map<String, Object> info) {
												// Every field goes through convertNullToEmpty, so a
												// missing key becomes "" and a non-string value such
												// as a number becomes its toString text.
												if (status == 200 && info != null) {
													WBLoginInfo wbBean = new WBLoginInfo();
													wbBean.setUid(uid);
													wbBean.setFavourites_count(Util.convertNullToEmpty(info
															.get("favourites_count")));
													wbBean.setLocation(Util.convertNullToEmpty(info
															.get("location")));
													wbBean.setDescription(Util.convertNullToEmpty(info
															.get("description")));
													wbBean.setVerified(Util.convertNullToEmpty(info
															.get("verified")));
													wbBean.setFriends_count(Util.convertNullToEmpty(info
															.get("friends_count")));
													wbBean.setGender(Util.convertNullToEmpty(info
															.get("gender")));
													wbBean.setScreen_name(Util.convertNullToEmpty(info
															.get("screen_name")));
													wbBean.setStatuses_count(Util.convertNullToEmpty(info
															.get("statuses_count")));
													wbBean.setFollowers_count(Util.convertNullToEmpty(info
															.get("followers_count")));
													wbBean.setProfile_image_url(Util.convertNullToEmpty(info
															.get("profile_image_url")));
													wbBean.setAccess_token(Util.convertNullToEmpty(info
															.get("access_token")));
													// Type code 3 with only the Weibo slot filled; the
													// WeChat and QQ arguments are null.
													loginCall.updateLoginData(
															3, null, wbBean,
															null);
												} else {
													// Any status other than 200, or a null map, is only
													// logged; the callback is not told.
													Log.i("sina", "发生错误："
															+ status);
												}
											}
										});
							}
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
						}
					});
		}
	}

	public void qq() {

		// The cast throws ClassCastException if context is not an Activity; the handler is created
		// and registered anew on every call.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		// Must run before the install check below, which reads a handler back from the shared
		// config.
		qqSsoHandler.addToSocialSDK();

		// Reads an SSO handler from the controller config by request code and asks whether its
		// client app is installed.
		if (!mController.getConfig().getSsoHandler(5658)
				.isClientInstalled()) {
			T.showShort(context, "请先安装QQ");
		} else {
			mController.doOauthVerify(context, SHARE_MEDIA.QQ,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
						}
						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
						}

						// Same two-step flow as Weibo: verify, then fetch the profile for the
						// returned uid.
						@Override
						public void onComplete(Bundle value, SHARE_MEDIA platform) {
							// As on the Weibo path, a missing bundle or an empty uid ends the
							// flow silently.
							if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
								return;
							}
							final String uid = value.getString("uid");
							L.e("..............授权完成......QQ..........uid  "
									+ uid);
							mController.getPlatformInfo(context,
									SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
										@Override
										public void onStart() {
										}

										@Override
										public void onComplete(int status,
												Map<String, Object> info) {
											// Keys are read by QQ's profile names, and each value
											// is turned into a string the same way as on the Weibo
											// path.
											if (status == 200 && info != null) {
												QQLoginInfo qqBean = new QQLoginInfo();
												qqBean.setUid(uid);
												qqBean.setVip(Util
														.convertNullToEmpty(info
																.get("vip")));
												qqBean.setLevel(Util
														.convertNullToEmpty(info
																.get("level")));
												qqBean.setProvince(Util
														.convertNullToEmpty(info
																.get("province")));
												qqBean.setYellow_vip_level(Util
														.convertNullToEmpty(info
																.get("yellow_vip_level")));
												qqBean.setIs_yellow_vip(Util
														.convertNullToEmpty(info
																.get("is_yellow_vip")));
												qqBean.setGender(Util
														.convertNullToEmpty(info
																.get("gender")));
												qqBean.setScreen_name(Util
														.convertNullToEmpty(info
																.get("screen_name")));
												qqBean.setMsg(Util
														.convertNullToEmpty(info
																.get("msg")));
												qqBean.setProfile_image_url(Util
														.convertNullToEmpty(info
																.get("profile_image_url")));
												qqBean.setCity(Util
														.convertNullToEmpty(info
																.get("city")));

												// Type code 5 with the QQ bean in the last slot and
												// the other two null.
												loginCall.updateLoginData(5,
														null, null, qqBean);
											} else {
												// A non-200 status is only logged, so the caller
												// gets no result.
												Log.d("TestData", "发生错误：" + status);
											}
										}
									});
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {

						}
					});
		}
	}

	/**
	 * Same order as qq(): register the handler, check the client, verify, fetch the profile. This
	 * path also logs each stage of verification.
	 */
	public void wx() {

		UMWXHandler wxHandler = new UMWXHandler(context,
				"YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		wxHandler.addToSocialSDK();

		// Relies on the WeChat handler registered just above being present in the shared config.
		if (!mController.getConfig()
				.getSsoHandler(10086)
				.isClientInstalled()) {
			T.showShort(context, "请先安装微信");
		} else {
			mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN,
					new SocializeListeners.UMAuthListener() {
						@Override
						public void onStart(SHARE_MEDIA platform) {
							L.e(".................doOauthVerify........授权开始.........");
						}

						@Override
						public void onError(SocializeException e,
								SHARE_MEDIA platform) {
							L.e(".................doOauthVerify........授权错误.........");
						}

						@Override
						public void onComplete(final Bundle value,
								SHARE_MEDIA platform) {
							// 获取uid
							if (value == null || TextUtils.isEmpty(value.getString("uid"))) {
								return;
							}
							final String uid = value.getString("uid");
							L.e("........授权完成........."
									+ "wx........."
									+ "uid  " + uid);
							// Profile fetch for the verified uid; the uid from verification is
							// stored as-is alongside the openid and unionid from the profile.
							mController.getPlatformInfo(context,
									SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
										@Override
										public void onStart() {
											L.e(".................doOauthVerify........获取平台数据开始.........");
										}

										@Override
										public void onComplete(int status,
												Map<String, Object> info) {
											if (status == 200 && info != null) {
												WXLoginInfo wxBean = new WXLoginInfo();
												wxBean.setUid(uid);
												wxBean.setNickname(Util
														.convertNullToEmpty(info
																.get("nickname")));
												wxBean.setUnionid(Util
														.convertNullToEmpty(info
																.get("unionid")));
												wxBean.setProvince(Util
														.convertNullToEmpty(info
																.get("province")));
												wxBean.setOpenid(Util
														.convertNullToEmpty(info
																.get("openid")));
												wxBean.setLanguage(Util
														.convertNullToEmpty(info
																.get("language")));
												wxBean.setHeadimgurl(Util
														.convertNullToEmpty(info
																.get("headimgurl")));
												wxBean.setCountry(Util
														.convertNullToEmpty(info
																.get("country")));
												wxBean.setCity(Util
														.convertNullToEmpty(info
																.get("city")));

												// Type code 4 with the WeChat bean in the first
												// slot.
												loginCall.updateLoginData(4,
														wxBean, null, null);
											} else {
												// A non-200 status or a null map is logged twice and
												// not reported to the callback.
												L.e("wx", "发生错误：" + status);
												L.e(".................doOauthVerify........发生错误：........."
														+ status);
											}
										}
									});
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							L.e(".................doOauthVerify........授权取消：.........");
						}
					});

		}
	}

	/** 检查软件是否安装 */
	private boolean isAvilible(Context context, String packageName) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		// 用于存储所有已安装程序的包名
		List<String> pName = new ArrayList<String>();
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			// Collects every installed package name and then tests membership, so each call walks
			// the full package list; a null list leaves pName empty and the result is false.
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		return pName.contains(packageName);

	}

	/**
	 * Set by each loginOut call and read by its completion listener when the listener runs, not
	 * when loginOut was called.
	 */
	private SHARE_MEDIA platform = null;

	/** 退出登录 */
	public void loginOut(final int login_type, final Handler exitHandler) {
		// The codes match those sent to updateLoginData; any other code leaves the field with
		// whatever it held before.
		switch (login_type) {
		case 3:
			platform = SHARE_MEDIA.SINA;
			break;
		case 4:
			platform = SHARE_MEDIA.WEIXIN;
			break;
		case 5:
			platform = SHARE_MEDIA.QQ;
			break;
		}

		// Asynchronous; the result arrives only through the listener below.
		mController.deleteOauth(context, platform,
				new SocializeListeners.SocializeClientListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, SocializeEntity entity) {

						// With status 200 the message carries what 65 and arg1 1111; with any
						// other status, such as 500, arg1 is 0.
						Message msg = new Message();
						msg.what = EXIT_THIRD_LOGIN;
						String showText = "解除" + platform.toString() + "平台授权成功";
						msg.arg1 = EXIT_THIRD_LOGIN_SUSESS;
						if (status != 200) {
							showText = "解除" + platform.toString()
									+ "平台授权失败[" + status + "]";
							msg.arg1 = EXIT_THIRD_LOGIN_FAILED;

						}
						// Delivered on the Handler's own thread, so the caller handles the result
						// on the thread that owns exitHandler.
						exitHandler.sendMessage(msg);
					}
				});
	}
	
	/** 退出登陆状态值,65 */ public static final int EXIT_THIRD_LOGIN = 65;
	/** 退出登陆失败状态值,0 */ public static final int EXIT_THIRD_LOGIN_FAILED = 0;
	/** 退出登陆成功状态值,1111 */ public static final int EXIT_THIRD_LOGIN_SUSESS = 1111;
}
