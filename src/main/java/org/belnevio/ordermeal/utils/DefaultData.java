/*
 * Fixed mapping from evaluation score strings "1" to "3" to their display words, held in one
 * static map.
 */
package org.belnevio.ordermeal.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 固定数据
 */
public class DefaultData {
	private static final Map<String, String> SCORE_TEXT = new HashMap<String, String>();
	static {
		SCORE_TEXT.put("3", "非常好");
		SCORE_TEXT.put("2", "好");
		SCORE_TEXT.put("1", "一般");
	}

	/**
	 * 评价分数对应的文字,与商户评价的 非常好/好/一般 三档对应
	 */
	public static Map<String, String> getScoreText() {
		// Returns the shared map itself, so a write by any caller is seen by all.
		return SCORE_TEXT;
	}
}
