/*
 * Entry screen for major recommendation. Two buttons start NatureTestActivity_050 with testType
 * "1" or "2" and then close this screen, and an image button opens a test selection dialog. Before
 * the simple test starts, Util.requestIntegral is called with the stored user id and "16".
 */
package com.zb.gaokao.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;
import com.zb.gaokao.util.Util;

import org.belnevio.ordermeal.business.DialogUtil;

/**
 * 功能描述：专业推荐界面
 */
public class MajorRecommendActivity_049 extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_major_recommend);
		initTitleView();
		initView();
	}

	/**
	 * 功能描述：初始化TitleBar
	 */
	private void initTitleView() {
		setTitleName("专业推荐");
	}

	/**
	 * 功能描述：初始化界面
	 */
	private void initView() {
		findViewById(R.id.btn_test_simple).setOnClickListener(this);
		findViewById(R.id.btn_test_pro).setOnClickListener(this);
		findViewById(R.id.ibt_test)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtil.getInstance().selectTestDialog(MajorRecommendActivity_049.this.context);
					}
				});

	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// finish() after the switch runs for either button, so this screen leaves the back stack
		// once a test starts.
		switch (view.getId()) {
			case R.id.btn_test_simple://简单
				// Reads user_id from the "user_share_preferences" file, or an empty string when it
				// is missing.
				String userId = context.getSharedPreferences("user_share_preferences",Context.MODE_PRIVATE).getString("user_id", "");
				Util.requestIntegral(context,userId, "16", null);//使用积分

				bundle.putString("testType","1");
				AsyncTaskUtil.getInstance().startActivity(context, NatureTestActivity_050.class, null, bundle);
				break;
			case R.id.btn_test_pro://复杂
				bundle.putString("testType","2");
				AsyncTaskUtil.getInstance().startActivity(context, NatureTestActivity_050.class, null, bundle);
				break;
		}finish();
	}
}
