/*
 * Presents a question as up to four image buttons whose pictures are loaded from the server by
 * option number and answer. It keeps its own ImageButton list, which hides the base btnList inside
 * this class. Each click submits the option whose index is stored in the tapped button's tag, then
 * the activity advances.
 */
package com.oblaria.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.oblaria.bean.QuesCmquestionoptionBean;
import com.selrelio.util.ImageUtils;
import com.zb.gaokao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.HttpConnManager;

public class QuesPicFragment extends QuesBaseFragment {
	private List<ImageButton> btnList;
	private Clicklistener listener;

	@Override
	public void initFragment() {
		btnList = new ArrayList<ImageButton>();
		listener = new Clicklistener();
		ImageButton select1 = (ImageButton) view
				.findViewById(R.id.question_pic_right1);
		ImageButton select2 = (ImageButton) view
				.findViewById(R.id.question_pic_right2);
		ImageButton select3 = (ImageButton) view
				.findViewById(R.id.question_pic_right3);
		ImageButton select4 = (ImageButton) view
				.findViewById(R.id.question_pic_right4);
		btnList.add(select1);
		btnList.add(select2);
		btnList.add(select3);
		btnList.add(select4);

		int answer_size = ques.getQuestionoptionList().size();
		for (int i = 0; i < 4; i++) {
			if (i < answer_size) {
				setAns(i);
			} else {
				// Unused buttons become GONE, so the layout closes the gap they would leave.
				setNull(i);
			}
		}
	}

	public void setAns(int i) {
		// The string index set here is parsed back in Clicklistener to pick the option.
		btnList.get(i).setTag(i + "");
		btnList.get(i).setOnClickListener(listener);
		QuesCmquestionoptionBean bean = (QuesCmquestionoptionBean) ques
				.getQuestionoptionList().get(i);
		// Example: number 7 and answer "a" give URL_BASE + "/userfiles/images/Questions/7/a.jpg".
		String path = String.valueOf(bean.getNumber()) + File.separator
				+ bean.getAnswer();
		String url = HttpConnManager.URL_BASE + "/userfiles/images/Questions/" + path + ".jpg";

		ImageUtils.loadLogo(url, btnList.get(i));

	}

	public void setNull(int i) {
		btnList.get(i).setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = onCreateViewItem(inflater, container, savedInstanceState,
				R.layout.dd_question_pic);
		return view;
	}

	public class Clicklistener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			int i = Integer.parseInt(arg0.getTag().toString());
			setAnser(ques.getCmquestion().getNumber(), ((QuesCmquestionoptionBean) ques
					.getQuestionoptionList().get(i)).getOrder(),
					((QuesCmquestionoptionBean) ques.getQuestionoptionList()
							.get(i)).getOlabel());
			questionActivity.nextQuestion();
		}
	}

	@Override
	protected void animate() {
		// Fades the buttons in order 2, 3, 1, 0 with delays of 0, 200, 400 and 600 ms. The indices
		// are fixed, so buttons hidden by setNull are animated too.
		btnList.get(2).animate().alpha(1).setDuration(500);
		btnList.get(3).animate().alpha(1).setDuration(500).setStartDelay(200);
		btnList.get(1).animate().alpha(1).setDuration(500).setStartDelay(400);
		btnList.get(0).animate().alpha(1).setDuration(500).setStartDelay(600);
	}

}
