package com.zb.gaokao.util.pay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5 {
    
    /**
    * 签名字符串
    * @param text 需要签名的字符串
    * @param key 密钥
    * @param input_charset 编码格式
    * @return 签名结果
    */
	public static String sign(String text, String key, String input_charset) {
		// The key is appended after the text, so the digest covers text followed by key with no
		// separator.
		text = text + key;
		return DigestUtils.md5Hex(getContentBytes(text, input_charset));
	}
	
    /**
     * 验证签名
     * @param text 需要签名的字符串
     * @param sign 签名结果
     * @param key 密钥
     * @param input_charset 编码格式
     * @return 验证验证成功返回true，验证失败返回false
     */
	public static boolean verify(String text, String sign, String key, String input_charset) {
		text = text + key;
		String mysign = DigestUtils.md5Hex(getContentBytes(text, input_charset));
		// A null sign always fails. MessageDigest.isEqual compares the full byte arrays instead of
		// stopping at the first mismatch.
		if(sign != null && MessageDigest.isEqual(getContentBytes(mysign, "utf-8"), getContentBytes(sign, "utf-8"))) {
			return true;
		}
		else {
			return false;
		}
	}

	private static byte[] getContentBytes(String content, String charset) {
		// A null or empty charset falls back to the platform default encoding.
		if (charset == null || "".equals(charset)) {
			return content.getBytes();
		}
		try {
			return content.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
		}
	}
}
