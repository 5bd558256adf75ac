package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Alibaba OSS SDK: an uploaded part; its eTag is the MD5 of the part's bytes.
 */
public class UploadPartInfo {

	private final int partNumber;
	private final String eTag;

	public UploadPartInfo(int partNumber, String eTag) {
		this.partNumber = partNumber;
		this.eTag = eTag;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public String geteTag() {
		return eTag;
	}
}
