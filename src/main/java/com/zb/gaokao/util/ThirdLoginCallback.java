/*
 * Receives one completed third-party profile bean, tagged with its login type code.
 */
package com.zb.gaokao.util;

import com.zb.gaokao.model.QQLoginInfo;
import com.zb.gaokao.model.WBLoginInfo;
import com.zb.gaokao.model.WXLoginInfo;

public interface ThirdLoginCallback {
	public void updateLoginData(int login_type, WXLoginInfo wx, WBLoginInfo wb,
			QQLoginInfo qq);
}
