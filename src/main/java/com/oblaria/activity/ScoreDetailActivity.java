/*
 * Shows a titled screen with the score stored under the "jifen" preference, which SliderFragment
 * writes after each carousel response; 0 is shown if nothing has been stored yet.
 */
package com.oblaria.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selrelio.activity.BaseActivity;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

public class ScoreDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_detail);

		((TextView) findViewById(R.id.ivTitleName)).setText("积分详情");
		((TextView) findViewById(R.id.title_name_en)).setText("Score detail");
		
		TextView answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setText(PreferenceUtils.getPrefInt(this,
				"jifen", 0)+"");
	}
}
