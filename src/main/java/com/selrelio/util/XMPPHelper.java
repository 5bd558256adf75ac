package com.selrelio.util;

/**
 * XMPP 地址工具。
 */
public class XMPPHelper {

	/** "user@horizon/resource" 或 "user@horizon" 取 "user";不含 @ 的原样返回 */
	public static String splitJidAndServer(String jid) {
		if (jid == null) {
			return null;
		}
		int at = jid.indexOf('@');
		// Only the first '@' counts: "a@b@c" gives "a".
		return at < 0 ? jid : jid.substring(0, at);
	}
}
