package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSMultipart;

import java.io.File;

/**
 * Stand-in for the Alibaba OSS SDK's service: uploads go to a local folder instead of the cloud.
 * The folder is the system property "oss.dir" when set, otherwise "oss" in the files dir of the
 * context given to setApplicationContext. An object is stored at <folder>/<bucket>/<objectKey>.
 */
public class OSSService {

	/** 本地存储目录的系统属性名 */
	public static final String DIR_PROPERTY = "oss.dir";

	private Context context;

	OSSService() {
	}

	public void setApplicationContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public OSSBucket getOssBucket(String bucketName) {
		return new OSSBucket(bucketName);
	}

	public OSSMultipart getOssMultipart(OSSBucket bucket, String objectKey) {
		return new OSSMultipart(new File(new File(root(), bucket.getBucketName()), objectKey), objectKey);
	}

	private File root() {
		String dir = System.getProperty(DIR_PROPERTY);
		if (dir != null) {
			return new File(dir);
		}
		if (context == null) {
			throw new IllegalStateException("OSSService: no " + DIR_PROPERTY + " and no application context");
		}
		return new File(context.getFilesDir(), "oss");
	}
}
