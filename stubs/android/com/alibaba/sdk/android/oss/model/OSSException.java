package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Alibaba OSS SDK: an upload failure. The local store fails only on the client
 * side (LOCAL_EXCEPTION); there is no server, so OSS_EXCEPTION and its response info never occur.
 */
public class OSSException extends Exception {

	private static final long serialVersionUID = 1L;

	public enum ExceptionType {
		LOCAL_EXCEPTION, OSS_EXCEPTION
	}

	private final String objectKey;
	private final Exception exception;

	public OSSException(String objectKey, Exception exception) {
		super(exception.getMessage(), exception);
		this.objectKey = objectKey;
		this.exception = exception;
	}

	public ExceptionType getExceptionType() {
		return ExceptionType.LOCAL_EXCEPTION;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public Exception getException() {
		return exception;
	}

	/** 服务端响应信息，本地存储没有，总是 null */
	public OSSResponseInfo getOssRespInfo() {
		return null;
	}
}
