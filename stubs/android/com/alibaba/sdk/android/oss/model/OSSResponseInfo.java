package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Alibaba OSS SDK: a server's error reply. The local store has no server, so no
 * instance is ever made; the getters are the ones the app's error handler reads.
 */
public class OSSResponseInfo {

	private OSSResponseInfo() {
	}

	public int getStatusCode() {
		return 0;
	}

	public byte[] getResponseInfoDom() {
		return null;
	}

	public String getCode() {
		return null;
	}

	public String getRequestId() {
		return null;
	}

	public String getHostId() {
		return null;
	}

	public String getMessage() {
		return null;
	}
}
