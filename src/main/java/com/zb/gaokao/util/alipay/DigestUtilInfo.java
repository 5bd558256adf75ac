package com.zb.gaokao.util.alipay;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 摘要工具：签名用的 MD5 十六进制串，由 commons-codec 计算。
 */
public class DigestUtilInfo {

	/** 返回 32 位小写十六进制的 MD5 摘要 */
	public static String md5Hex(byte[] data) {
		// Hashes the raw bytes, so encode strings with input_charset before calling.
		return DigestUtils.md5Hex(data);
	}
}
