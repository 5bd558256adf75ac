/*
 * Converts beans to and from JSON with two Gson instances. Writing uses the @Expose-only one.
 * Reading uses the plain one, so parsing fills any matching field whether it is annotated or not.
 */
package com.android.ordermeal.bean.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * JSON 与 bean 之间的转换
 */
public class JsonUtils {
	private static final Gson gson = new Gson();
	// 请求bean的子类会重复声明 md5,只输出 @Expose 字段
	private static final Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

	public static String toJson(Object obj) {
		return exposeGson.toJson(obj);
	}

	/** 解析失败返回 null */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			// Malformed JSON or a type mismatch throws JsonSyntaxException, a subclass of
			// JsonParseException, so callers get null instead of an exception.
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
