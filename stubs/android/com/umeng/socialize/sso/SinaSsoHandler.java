package com.umeng.socialize.sso;

/**
 * Stand-in for the umeng social SDK: the Weibo sign-in handler.
 */
public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(5650);
	}
}
