package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;

import com.zb.gaokao.R;

/**
 * 点菜说明(更多 → instruction): 与注册说明同样的问答列表(instruction_q / instruction_a),没有"开始"按钮
 */
public class InstructionActivity extends RegisterGuideActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleName("点菜说明");
		findViewById(R.id.start).setVisibility(View.GONE);
	}
}
