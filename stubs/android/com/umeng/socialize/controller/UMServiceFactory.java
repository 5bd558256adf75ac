package com.umeng.socialize.controller;

/**
 * Stand-in for the umeng social SDK: hands out a service; the descriptor names the caller only.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
