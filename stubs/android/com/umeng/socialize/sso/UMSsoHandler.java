package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the umeng social SDK: a platform's sign-in handler, kept in the SocializeConfig under
 * its request code. The stand-in plays the platform client itself, so the client counts as
 * installed and there is no activity result to handle.
 */
public abstract class UMSsoHandler {

	private final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}

	public boolean isClientInstalled() {
		return true;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
