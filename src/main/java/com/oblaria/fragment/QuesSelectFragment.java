/*
 * Presents a question as up to four text buttons, held both in named fields and in the base
 * btnList. Options fill the buttons in order and surplus buttons turn invisible. A click submits
 * the option whose index sits in the tag, and in challenge mode backgrounds mark the own and
 * opponent picks. animate rotates the four buttons back to rotationX 0 one after another.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.MyLog;

public class QuesSelectFragment extends QuesBaseFragment {

	private Button select1, select2, select3, select4;
	private ClickListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState,
				R.layout.dd_question_select);
		return view;
	}

	@Override
	public void initFragment() {
		listener = new ClickListener();
		select1 = (Button) view.findViewById(R.id.question_select1);
		select2 = (Button) view.findViewById(R.id.question_select2);
		select3 = (Button) view.findViewById(R.id.question_select3);
		select4 = (Button) view.findViewById(R.id.question_select4);
		btnList.add(select1);
		btnList.add(select2);
		btnList.add(select3);
		btnList.add(select4);
		int answer_size = ques.getQuestionoptionList().size();

		for (int i = 0; i < 4; i++) {
			if (i < answer_size) {
				setAns(i);
			} else {
				// INVISIBLE keeps the surplus button's space in the layout.
				setNull(i);
			}
		}

	}

	public void setAns(int i) {
		Button btn = (Button) btnList.get(i);
		// Stored as a string and parsed back in ClickListener to index the option list.
		btn.setTag(i + "");
		btn.setOnClickListener(listener);
		btn.setText(((QuesCmquestionoptionBean) ques.getQuestionoptionList()
				.get(i)).getAnswer());
	}

	public void setNull(int i) {
		btnList.get(i).setVisibility(View.INVISIBLE);
	}

	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			int i = Integer.parseInt(arg0.getTag().toString());
			getActivity();
			setAnser(ques.getCmquestion().getNumber(), ((QuesCmquestionoptionBean) ques
					.getQuestionoptionList().get(i)).getOrder(),
					((QuesCmquestionoptionBean) ques.getQuestionoptionList()
							.get(i)).getOlabel());
			questionActivity.nextQuestion();
		}
	}

	@Override
	protected void animate() {
		// Each button eases back to rotationX 0 with a decelerating curve, starting 200 ms after
		// the previous one, so buttons 1 to 4 turn in sequence.
		select1.animate().rotationX(0).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).start();
		select2.animate().rotationX(0).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).setStartDelay(200)
				.start();
		select3.animate().rotationX(0).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).setStartDelay(400)
				.start();
		select4.animate().rotationX(0).setDuration(500)
				.setInterpolator(new DecelerateInterpolator()).setStartDelay(600)
				.start();
		// The fade covers all four buttons regardless of setNull, and each one starts from alpha
		// 0.
		select1.setAlpha(0);
		select1.animate().alpha(1);
		select2.setAlpha(0);
		select2.animate().alpha(1);
		select3.setAlpha(0);
		select3.animate().alpha(1);
		select4.setAlpha(0);
		select4.animate().alpha(1);
	}

	@Override
	public void challenge(String answer) {
		// The submitted order and the opponent's order from challengeMap, keyed by this question's
		// number, are both taken as 1-based and shifted to btnList indices; order "3" maps to the
		// third button.
		int selectAnswer = Integer.parseInt(answer) - 1;
		int challengeAnswer = Integer.parseInt(questionActivity.challengeMap
				.get(bqb.getNumber())) - 1;
		// Matching picks get the pink background. Otherwise the own pick gets answer_btn and the
		// opponent's pick gets answer_btn_red.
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
		btnList.get(i).setBackgroundResource(R.drawable.answer_btn);
	}

	public void makeOtherChange(int i) {
		btnList.get(i).setBackgroundResource(R.drawable.answer_btn_red);
	}

	public void makeSameChange(int i) {
		btnList.get(i).setBackgroundResource(R.drawable.answer_btn_pink);
	}

}
