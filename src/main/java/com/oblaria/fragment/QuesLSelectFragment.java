/*
 * Presents a question as up to four text buttons. initFragment fills the base btnList, labels one
 * button per option and hides the rest. Each click submits the option whose index is stored in the
 * button's tag. In challenge mode the chosen and opponent buttons are restyled, and animate slides
 * the visible buttons into place in staggered order.
 */
package com.oblaria.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.MyLog;

public class QuesLSelectFragment extends QuesBaseFragment {

	private clickListener listener;

	@Override
	public void initFragment() {
		listener = new clickListener();
		Button select1 = (Button) view.findViewById(R.id.question_Lselect1);
		Button select2 = (Button) view.findViewById(R.id.question_Lselect2);
		Button select3 = (Button) view.findViewById(R.id.question_Lselect3);
		Button select4 = (Button) view.findViewById(R.id.question_Lselect4);
		btnList.add(select1);
		btnList.add(select2);
		btnList.add(select3);
		btnList.add(select4);
		int answer_size = ques.getQuestionoptionList().size();

		for (int i = 0; i < 4; i++) {
			// Surplus buttons become INVISIBLE rather than GONE, so the layout keeps their space
			// and the shown buttons stay in position.
			if (i < answer_size) {
				setAns(i);
			} else {
				setNull(i);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState,
				R.layout.dd_question_lselect);

		return view;
	}

	public void setAns(int i) {
		Button btn = (Button) btnList.get(i);
		btn.setOnClickListener(listener);
		// The index is kept as a string tag and parsed back in the click listener to find the
		// option.
		btn.setTag(i + "");
		btn.setText(((QuesCmquestionoptionBean) ques.getQuestionoptionList()
				.get(i)).getAnswer());
	}

	public void setNull(int i) {
		btnList.get(i).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void animate() {
		int ms = 0;
		// Walks from the last button up and counts only shown ones. With three options, the
		// buttons at index 2, 1 and 0 start after 0, 200 and 400 ms, and the hidden fourth is
		// skipped.
		for (int i = btnList.size() - 1; i >= 0; i--) {
			View btn = btnList.get(i);
			if (btn.isShown()) {
				btn.animate().setDuration(800).translationX(0)
						.setStartDelay(200 * ms);
				ms++;
			}

		}

	}

	public class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int i = Integer.parseInt(v.getTag().toString());
			setAnser(ques.getCmquestion().getNumber(), ((QuesCmquestionoptionBean) ques
					.getQuestionoptionList().get(i)).getOrder(),
					((QuesCmquestionoptionBean) ques.getQuestionoptionList()
							.get(i)).getOlabel());
			questionActivity.nextQuestion();

		}
	}

	@Override
	public void challenge(String answer) {
		// Both the submitted order and the opponent's order from challengeMap, keyed by this
		// question's number, are taken as 1-based and shifted to btnList indices; order "2" marks
		// the second button.
		int selectAnswer = Integer.parseInt(answer) - 1;
		int challengeAnswer = Integer.parseInt(questionActivity.challengeMap
				.get(bqb.getNumber())) - 1;

		// A shared pick gets one combined background. Otherwise the own pick gets the blue
		// background and the opponent's the red one.
		if (selectAnswer == challengeAnswer) {
			makeSameChange(selectAnswer);
		} else {
			makeMyChange(selectAnswer);
			makeOtherChange(challengeAnswer);
		}
		MyLog.log("kobe", "myanswer:" + selectAnswer + ", otheranswer:"
				+ challengeAnswer);
	}

	public void makeMyChange(int i) {
		btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_blue);
		((TextView) btnList.get(i)).setTextColor(Color.WHITE);
	}

	public void makeOtherChange(int i) {
		btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_red);
		((TextView) btnList.get(i)).setTextColor(Color.WHITE);
	}

	public void makeSameChange(int i) {
		btnList.get(i).setBackgroundResource(R.drawable.lselection_bg_png);
		((TextView) btnList.get(i)).setTextColor(Color.WHITE);
	}

	/**
	 * Paints the view opaque blue and resets its layout to wrap-content with zero margins.
	 */
	public void setSelectView(View v) {
		v.setBackgroundColor(0xff0000ff);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		v.setLayoutParams(lp);
	}
}
