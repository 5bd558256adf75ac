/*
 * Shows one order or bill read from the ResponseData extra: header fields as labelled text, and
 * each menu item as one line in a plain list. The title depends only on whether flag equals
 * "MainOrderActivity".
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ordermeal.bean.billdetial.BillDetialResBean;
import com.android.ordermeal.bean.menulist.MenuResListBean;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单/账单详情: 由订单列表(bc "14")、账单列表(bc "7")和商户评价里的订单(bc "14")的请求打开,
 * AsyncTaskUtil 把返回放在 "ResponseData",调用处的 "flag" 标明来自哪个列表
 */
public class BillDetialActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.bill_detial);
		// Any other flag, or none, shows the bill title.
		setTitleName("MainOrderActivity".equals(getIntent().getStringExtra("flag")) ? "订单详情" : "账单详情");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		// The extra must be present; without it bean is null and the first setText call throws.
		BillDetialResBean bean = (BillDetialResBean) getIntent().getSerializableExtra("ResponseData");
		((TextView) findViewById(R.id.businessName)).setText(bean.getBusinessName());
		((TextView) findViewById(R.id.orderId)).setText("订单号:" + bean.getBillId());
		((TextView) findViewById(R.id.date)).setText("下单时间:" + bean.getBillDate());
		((TextView) findViewById(R.id.telephone)).setText("电话:" + bean.getUserTelephone());
		((TextView) findViewById(R.id.address)).setText("地址:" + bean.getUserAddress());
		// A null or empty delivery time shows as immediate delivery.
		String time = bean.getTime() == null || bean.getTime().equals("") ? "立即送餐" : bean.getTime();
		((TextView) findViewById(R.id.time)).setText("送餐时间:" + time);
		((TextView) findViewById(R.id.note)).setText("备注:" + bean.getNote());
		((TextView) findViewById(R.id.total)).setText(bean.getNumber() + "份/" + bean.getBillMoney() + "元");
		// Rows are plain strings, so ArrayAdapter displays each one unchanged.
		List<String> rows = new ArrayList<String>();
		for (MenuResListBean item : bean.getList()) {
			// Example: name Rice, number 2, price 8 gives "Rice 2份 8元/份".
			rows.add(item.getMenuName() + " " + item.getNumber() + "份 " + item.getPrice() + "元/份");
		}
		((ListView) findViewById(R.id.listView)).setAdapter(
				new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
