/*
 * Screen showing the user's saved points, with links to a score board, a question screen and a
 * recommendation list. The points come from the "jifen" preference and are refreshed whenever the
 * screen resumes.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

public class AnswerMatchingActivity extends Activity {

	private TextView answerScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_answer_matching);
		answerScore=(TextView)findViewById(R.id.answerScore);
		answerScore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AnswerMatchingActivity.this,ScoreBoardActivity.class));
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Read in onResume so points changed on other screens appear on return; 0 is shown when
		// the key is unset.
		answerScore.setText(""+PreferenceUtils.getPrefInt(this, "jifen", 0));
		super.onResume();
	}

	/**
	 * Routes by view id; ids other than the two handled cases do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.answer_matching:
			startActivity(new Intent(this, QuestionActivity.class));
			break;
		case R.id.answer_result:
			startActivity(new Intent(this, RecommendListActivity.class));
			break;
		}
	}

}
