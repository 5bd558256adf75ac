package com.zb.gaokao.util.alipay.config;

/**
 * 支付宝接口的基础配置。
 */
public class AlipayConfig {

	/** 字符编码格式，签名和返回内容的解码都用它 */
	public static String input_charset = "utf-8";
}
