/*
 * Business detail screen that reuses the parent's content but takes the business id from the
 * bussId extra, and appends a choose button that returns the id and name to the caller.
 */
package org.belnevio.ordermeal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zb.gaokao.R;

/**
 * 商户详情(叫外卖列表、菜单页的商户列表、地图上点开的商户): extras bussId、bussNa、flag
 * (1 地图,2 商户列表)。与"商户信息"页相同的内容(营业时间、地址、电话、简介、图片、地图、评价),
 * 显示的是 bussId 这家;"选择该商户"以 resultCode 1 返回,data 带 bussId、bussNa
 */
public class BusinessInfoActivity extends MainBusinessInfoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName(getIntent().getStringExtra("bussNa"));
		// Replaces any left-button handler set by the parent, so the button just closes this
		// screen.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button choose = new Button(this);
		choose.setText("选择该商户");
		choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("bussId", businessId());
				data.putExtra("bussNa", getIntent().getStringExtra("bussNa"));
				// Result code 1 marks a chosen business; back or the left button finish with no
				// result set.
				setResult(1, data);
				finish();
			}
		});
		((LinearLayout) findViewById(R.id.layout)).addView(choose);
	}

	@Override
	protected String businessId() {
		// Reads the extra on each call; it is null if the caller sent none.
		return getIntent().getStringExtra("bussId");
	}

	/** 二级页面: 返回键关闭本页(不是各 tab 的"再按一次退出") */
	@Override
	public void onBackPressed() {
		finish();
	}
}
