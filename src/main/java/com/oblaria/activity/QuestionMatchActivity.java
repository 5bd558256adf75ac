/*
 * Shown after a normal quiz submission: it displays the stored score, refreshes the score from the
 * server, and offers either another round or the result view. The "ans" bundle received from the
 * quiz screen is kept in bl and forwarded unchanged when the user views the result.
 */
package com.oblaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.CarouseldiagramListBean;
import com.selrelio.activity.BaseActivity;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

public class QuestionMatchActivity extends BaseActivity {
	private Bundle bl = null;
	private TextView answerScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_question_match_fragment);
		bl = getIntent().getBundleExtra("ans");

		answerScore = (TextView) findViewById(R.id.answerScore);
		answerScore.setText(PreferenceUtils.getPrefInt(this, "jifen", 0) + "");
		answerScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(QuestionMatchActivity.this, ScoreBoardActivity.class));
			}
		});

		loadData();
	}

	private void loadData() {
		RequestBean reqBean = new RequestBean();
		String username = PreferenceUtils.getPrefString(this, "account", "");
		// The request path ends with the account name read from preferences.
		reqBean.setMethodname("/carouseldiagram/getConfig/A1001/" + username);
		AsyncTaskUtil.getInstance().executeInterface(QuestionMatchActivity.this, FriendListActivity.class, reqBean, null, dataCallabck, true, CarouseldiagramListBean.class);
	}

	private ICallBack dataCallabck = new ICallBack() {
		public void updateUI(Object resbean) {

			CarouseldiagramListBean carouseDiagramListBean = (CarouseldiagramListBean) resbean;
			answerScore.setText(carouseDiagramListBean.getScore());
			// The server score must be an integer string, because it is parsed with
			// Integer.parseInt before being stored as "jifen".
			PreferenceUtils.setPrefInt(QuestionMatchActivity.this, "jifen", Integer.parseInt(carouseDiagramListBean.getScore()));

		}
	};

	public void onImgClick(View v) {
		switch (v.getId()) {
		case R.id.iv_continue_answer:
			// 继续答题
			startActivity(new Intent(QuestionMatchActivity.this, QuestionActivity.class));
			finish();
			break;
		case R.id.iv_view_result:
			// 跳到正常的答题匹配结果
			// 查看结果
			Intent it = new Intent(QuestionMatchActivity.this, AnswerResultActivity.class);
			it.putExtra("ans", bl);
			startActivity(it);
			finish();
			break;

		default:
			break;
		}
	}
}
