/*
 * Names the two forms an HTTP result can take: string or bytes.
 */
package com.zb.gaokao.util.alipay.util.httpClient;

/* *
 *类名：HttpResultType
 *功能：Http请求结果类型
 *详细：定义两种，一种字节类型，一种字符串类型
 */
public enum HttpResultType {
    STRING, BYTES
}
