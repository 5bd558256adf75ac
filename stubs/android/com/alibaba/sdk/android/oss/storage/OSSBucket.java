package com.alibaba.sdk.android.oss.storage;

/**
 * Stand-in for the Alibaba OSS SDK: a bucket, which is a sub-folder of the local store.
 */
public class OSSBucket {

	private final String bucketName;

	public OSSBucket(String bucketName) {
		this.bucketName = bucketName;
	}

	public String getBucketName() {
		return bucketName;
	}
}
