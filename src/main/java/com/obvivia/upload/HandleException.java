/*
 * Prints the stack trace of an OSS SDK exception and then branches on its type. A local failure
 * reads the object key, message and wrapped exception. A service failure reads the response's
 * status code, raw error body, error code, request id, host id and message.
 */
package com.obvivia.upload;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSResponseInfo;

public class HandleException {
	public static void handleException(OSSException ossException) {
		ossException.printStackTrace();
		
		// Any other exception type matches neither branch and gets only the printed stack trace.
		if (ossException.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) { 
		    // 获取执行时的 objectKey 和错误信息
		    String objectKey = ossException.getObjectKey(); 
		    String message = ossException.getMessage(); 
		    
		    // 获得本次command 执行的exception 结果
		    Exception ex = ossException.getException(); 
		} else if (ossException.getExceptionType() == OSSException.ExceptionType.OSS_EXCEPTION) { 
		    String objectKey = ossException.getObjectKey(); 

		    // OSS 请求后返回的响应信息
		    OSSResponseInfo info = ossException.getOssRespInfo(); 
		    int statusCode = info.getStatusCode();
		    byte[] errorDom = info.getResponseInfoDom(); 

		    // error info
		    String code = info.getCode(); 
		    String requestID = info.getRequestId(); 
		    String hostID = info.getHostId(); 
		    String message = info.getMessage(); 
		}
	}
}
