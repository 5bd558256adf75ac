package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zb.gaokao.R;

/**
 * 商户(叫外卖列表、地图上点开的商户): extras bussId、bussNa、flag(1 菜单页,2 叫外卖)。
 * 选定该商户时以 resultCode 1 返回。商户详情属于商户一块(issue 12),这里只有名称与"选择"
 */
public class BusinessInfoActivity extends FrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName(getIntent().getStringExtra("bussNa"));
		btnLeft.setVisibility(View.VISIBLE);
		Button choose = new Button(this);
		choose.setText("选择该商户");
		choose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(1);
				finish();
			}
		});
		((LinearLayout) findViewById(R.id.layout)).addView(choose);
	}
}
