/*
 * Reuses the whole registration screen from LoginRegisterActivity and only replaces its title
 * after the parent's setup has run.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;

/**
 * 商家注册,由注册说明(RegisterGuideActivity)的"开始"打开: 与用户注册同一张表单、同样的校验,
 * 经同一个注册接口(businessCode "1")提交
 */
public class BusRegisterAtivity extends LoginRegisterActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("商家注册");
	}
}
