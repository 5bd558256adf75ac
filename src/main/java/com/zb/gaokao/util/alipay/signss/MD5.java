/*
 * Signs and checks text with an MD5 digest of the text followed by a key. It also builds a
 * signature for a JSON query: it flattens the query into the shared dates map, sorts the keys and
 * joins them as key=value pairs. isNormalMD5 clears dates, fills it through the recursive
 * isJSONObj, then passes the joined string to sign.
 */
package com.zb.gaokao.util.alipay.signss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zb.gaokao.util.alipay.DigestUtilInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* *
 *类名：MD5
 *功能：MD5签名
 */

public class MD5 {
	
	/**
	 * Flattened keys and values of the query being signed; isNormalMD5 clears it at the start of
	 * each call, so it only holds the most recent query.
	 */
	public Map dates=new HashMap();
    
    /**
     * 签名字符串
     * @param text 需要签名的字符串
     * @param key 密钥
     * @param input_charset 编码格式
     * @return 签名结果
     */
	public  String sign(String text, String key, String input_charset) {
		text = text + key;
		return DigestUtilInfo.md5Hex(getContentBytes(text, input_charset));
	}
    
    /**
     * 验证签名
     * @param text 需要签名的字符串
     * @param sign 签名结果
     * @param key 密钥
     * @param input_charset 编码格式
     * @return 验证验证成功返回true，验证失败返回false
     */
	public  boolean verify(String text, String sign, String key, String input_charset) {
		text = text + key;
		String mysign = DigestUtilInfo.md5Hex(getContentBytes(text, input_charset));
		// A null sign returns false; otherwise both hex strings are compared as UTF-8 bytes with
		// MessageDigest.isEqual.
		if (sign != null && MessageDigest.isEqual(getContentBytes(mysign, "utf-8"), getContentBytes(sign, "utf-8"))) {
			return true;
		}
		else {
			return false;
		}
	}

	private  byte[] getContentBytes(String content, String charset) {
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
	//按键排序拼接参数（不含md5）后计算MD5签名
	public  String isNormalMD5(String query){
		String keys="YOUR_MD5_KEY";
		JSONObject obj=JSON.parseObject(query);
		dates.clear();
		isJSONObj(obj);
		List<String> keyIndex = new ArrayList<String>(dates.keySet());
		dates.remove("md5");
		// The md5 entry is dropped from the sorted key list that drives the loop, so an incoming
		// signature is not part of the signed text.
		keyIndex.remove("md5");
		Collections.sort(keyIndex);
		String prestr = "";
		for (int i = 0; i < keyIndex.size(); i++) {

			String key = keyIndex.get(i);
			Object value = dates.get(key);
			// For {"b":2,"a":1,"md5":"x"} the loop yields a=1,b=2, with no comma after the last
			// pair; with no other keys it yields an empty string, so only the key is hashed.
			if (i == keyIndex.size() -1) {//最后一个元素只要加上键值
				prestr = prestr + key+"="+value;
			} else {
				prestr = prestr + key+"="+value+",";
			}
		}
		
	String result = sign(prestr, keys,"utf-8");
	return result;
}
	//将JSON对象（含嵌套对象）的键值展开存入dates
		public void isJSONObj(JSONObject obj) {
			JSONObject jsonO = obj;
			Set<String> its = jsonO.keySet();
			Iterator<String> it = its.iterator();
			 while (it.hasNext()) {
				String key = String.valueOf(it.next());

				// Nested objects are walked recursively and only leaf values are stored, so a
				// nested key that matches another key overwrites whichever value was stored
				// earlier.
				if (jsonO.get(key) instanceof JSONObject) {
					isJSONObj((JSONObject) jsonO.get(key));
				} else {
					dates.put(key, jsonO.get(key));
				}
			}
		}
}
