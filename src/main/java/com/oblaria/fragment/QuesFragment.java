/*
 * Shows a scale question as a circular seek bar whose position picks one option. The label beside
 * it shows that option's answer and keeps its index in the tag. The confirm button submits the
 * tagged option through setAnser and moves the activity on to the next question.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.view.CircularSeekBar;

public class QuesFragment extends QuesBaseFragment implements
		CircularSeekBar.OnSeekChangeListener {
	private ViewGroup container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState,
				R.layout.dd_question_scale);
		return view;
	}

	private CircularSeekBar seekbar;
	private ViewGroup text;
	TextView answerLabel;
	TextView satisfactionLabel;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		container = (ViewGroup) view.findViewById(R.id.container);
		seekbar = (CircularSeekBar) view.findViewById(R.id.seekbar);
		seekbar.setBarWidth(10);
		text = (ViewGroup) view.findViewById(R.id.text);
		answerLabel = (TextView) text.findViewById(R.id.text1);
		satisfactionLabel = (TextView) text.findViewById(R.id.text2);

		satisfactionLabel.setText("Very Satisfied");

		seekbar.setSeekBarChangeListener(this);
		// Calling the listener once with progress 0 fills the label and tag with the first option,
		// so the button works before any drag.
		onProgressChange(seekbar, 0);
		view.findViewById(R.id.button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Object obj = answerLabel.getTag();
						// A null tag means no option has been mapped yet, for example when the
						// question has no options; the tap is then ignored.
						if (obj != null) {
							int i = (Integer) obj;
							setAnser(ques.getCmquestion().getNumber(), ((QuesCmquestionoptionBean) ques
									.getQuestionoptionList().get(i)).getOrder(),
									((QuesCmquestionoptionBean) ques
											.getQuestionoptionList().get(i)).getOlabel());
							questionActivity.nextQuestion();
						}
					}
				});
	}

	@Override
	public void animate() {
		container.animate().alpha(1).setDuration(500);
	}

	@Override
	public void onProgressChange(CircularSeekBar view, int newProgress) {
		int answer_size = ques.getQuestionoptionList().size();
		if (answer_size > 0) {
			// Each option owns an equal slice of the bar. If getMaxProgress returns 100 and there
			// are 4 options, the slice is 25, so progress 60 gives index 2. Progress 100 gives
			// index 4, which fails the check below and leaves the label unchanged.
			int piece = seekbar.getMaxProgress() / answer_size;
			int index = newProgress / piece;
			if (index < answer_size) {
				QuesCmquestionoptionBean bean = (QuesCmquestionoptionBean) ques
						.getQuestionoptionList().get(index);
				answerLabel.setText(bean.getAnswer());
				answerLabel.setTag(index);
			}
		}

	}
}
