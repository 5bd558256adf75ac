/*
 * Shows a two-option (right/wrong) question. After onCreateView sets view, initFragment wires both
 * buttons to one shared listener, tags each with its option's order and adds them to the inherited
 * btnList, so ques must hold at least two options. A click records the chosen option's order and
 * label through setAnser and moves the activity to the next question. challenge compares an answer
 * with the value stored in the activity's challengeMap for this question and recolours buttons
 * from the background table.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.zb.gaokao.R;

public class QuesSfFragment extends QuesBaseFragment {

	private Button rightButton, wrongButton;
	private clickListener listener;

	/**
	 * Rows are button indices (0 right, 1 wrong, as in btnList); column 0 marks the given answer,
	 * 1 the stored answer when they differ, 2 both when they agree.
	 */
	int[][] background = {
			{ R.drawable.right_blue, R.drawable.right_red,
					R.drawable.right_pink },
			{ R.drawable.wrong_blue, R.drawable.wrong_red,
					R.drawable.wrong_pink } };

	@Override
	public void initFragment() {
		listener = new clickListener();
		rightButton = (Button) view.findViewById(R.id.question_sf_right);
		wrongButton = (Button) view.findViewById(R.id.question_sf_wrong);

		rightButton.setOnClickListener(listener);
		wrongButton.setOnClickListener(listener);

		// Option 0 belongs to the right button and option 1 to the wrong button; onClick reads the
		// same indices, so this pairing must stay in step.
		rightButton.setTag(((QuesCmquestionoptionBean) ques
				.getQuestionoptionList().get(0)).getOrder());
		wrongButton.setTag(((QuesCmquestionoptionBean) ques
				.getQuestionoptionList().get(1)).getOrder());

		btnList.add(rightButton);
		btnList.add(wrongButton);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = this.onCreateViewItem(inflater, container, savedInstanceState,
				R.layout.dd_question_shifei);
		return view;
	}

	@Override
	protected void animate() {
		rightButton.animate().setDuration(500).translationX(0);
		wrongButton.animate().setDuration(500).translationX(0);
	}

	public class clickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The question number always comes from option 0, whichever button was pressed.
			String ques = ((QuesCmquestionoptionBean) QuesSfFragment.this.ques
					.getQuestionoptionList().get(0)).getNumber();
			String answer = null;
			String olable = null;
			if (v.getId() == R.id.question_sf_right) {
				answer = ((QuesCmquestionoptionBean) QuesSfFragment.this.ques
						.getQuestionoptionList().get(0)).getOrder();
				olable = ((QuesCmquestionoptionBean) QuesSfFragment.this.ques
						.getQuestionoptionList().get(0)).getOlabel();
			}
			if (v.getId() == R.id.question_sf_wrong) {
				answer = ((QuesCmquestionoptionBean) QuesSfFragment.this.ques
						.getQuestionoptionList().get(1)).getOrder();
				olable = ((QuesCmquestionoptionBean) QuesSfFragment.this.ques
						.getQuestionoptionList().get(1)).getOlabel();
			}
			setAnser(ques, answer, olable);
			questionActivity.nextQuestion();
		}

	}

	@Override
	public void challenge(String answer) {
		// Orders are 1-based strings: "2" gives index 1, the wrong button; a non-numeric answer or
		// stored value makes parseInt throw.
		int index = Integer.parseInt(answer) - 1;
		int land = Integer.parseInt(questionActivity.challengeMap
				.get(this.bqb.getNumber()));

		// Example: answer "1" with stored "2" gives index 0 and land 2, so button 0 takes column 0
		// and button 1 takes column 1; if both were "1", only button 0 would take column 2.
		if (index == land - 1) {
			makeSameChange(index);
		} else {
			makeMyChange(index);
			makeOtherChange(land - 1);
		}
	}

	public void makeMyChange(int index) {
		btnList.get(index).setBackgroundResource(background[index][0]);
	}

	public void makeOtherChange(int index) {
		btnList.get(index).setBackgroundResource(background[index][1]);
	}

	public void makeSameChange(int index) {
		btnList.get(index).setBackgroundResource(background[index][2]);
	}
}
