/*
 * Holds an HTTP reply's headers and body, keeping the body as bytes, a string or both. Each body
 * getter returns its own form if set, otherwise converts the other, and returns null when neither
 * is set.
 */
package com.zb.gaokao.util.alipay.util.httpClient;

import com.zb.gaokao.util.alipay.config.AlipayConfig;

import java.io.UnsupportedEncodingException;

import org.apache.commons.httpclient.Header;

/* *
 *类名：HttpResponse
 *功能：Http返回对象的封装
 *详细：获取远程返回的数据
 */

public class HttpResponse {

    /** 返回Http的所有返回头 responseHeaders*/
    private Header[] responseHeaders;

    /** 返回Http的数据，字节类型 */
    private byte[] byteResult;

    /** 返回Http的数据，字符串类型 */
    private String stringResult;

    public Header[] getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Header[] responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public byte[] getByteResult() {
        // Bytes derived from the string use the platform default charset.
        return byteResult != null ? byteResult : stringResult != null ? stringResult.getBytes() : null;
    }

    public void setByteResult(byte[] byteResult) {
        this.byteResult = byteResult;
    }

    public String getStringResult() throws UnsupportedEncodingException {
    	
    	// Stored bytes are decoded with AlipayConfig.input_charset, which is why this getter can
    	// throw UnsupportedEncodingException.
    	return stringResult != null ? stringResult : byteResult != null ?  new String(byteResult,AlipayConfig.input_charset) : null;
    }

    public void setStringResult(String stringResult) {
        this.stringResult = stringResult;
    }

}
