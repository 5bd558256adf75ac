package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Alibaba OSS SDK: hands out the one OSSService of the app.
 */
public class OSSServiceProvider {

	private static final OSSService SERVICE = new OSSService();

	public static OSSService getService() {
		return SERVICE;
	}
}
