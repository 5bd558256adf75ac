/*
 * Shared base for one quiz question page. onAttach takes the current question from the host
 * QuestionActivity. onCreateViewItem wraps a per-type layout inside a common frame and fills in
 * the number and text. Subclasses plug in through initFragment, animate and challenge. Chosen
 * answers go through setAnser into the activity's qb list, and in challenge mode a subclass can
 * then mark its own and the opponent's pick.
 */
package com.oblaria.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblaria.activity.QuestionActivity;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.QuesCmquestionBean;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.Utils;

public class QuesBaseFragment extends Fragment {
	public QuestionActivity questionActivity;
	public TextView ques_num, ques_topic;
	public String num, questions;
	public QuesCmquestionBean ques;
	public CmanswerEntity bqb = null;
	public Bundle mbundle;
	protected List<View> btnList = new ArrayList<View>();
	protected int[] mColors = { R.color.blue, R.color.reg_red, R.color.black };

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		questionActivity = (QuestionActivity) activity;
		// 获取当前题目
		int index = ((QuestionActivity) questionActivity).getIndex();
		Log.d("merry", "index=" + index + ", Qsize:"
				+ questionActivity.quesList.size());
		// The activity's index must be below quesList.size(), or List.get throws; the host must
		// also be a QuestionActivity for the cast to succeed.
		ques = ((QuestionActivity) questionActivity).quesList.get(index);
		// 题目序号+1,对应下一题
		questionActivity.setIndex();
	}

	public void setQuestion() {
		ques_topic.setText(ques.getCmquestion().getContent());
	}

	/**
	 * Records one answer for the current user and appends it to the activity's qb list. bqb is set
	 * before challenge runs because subclasses look up the opponent's answer by bqb's number.
	 */
	public void setAnser(String number, String answer, String olable) {
		bqb = new CmanswerEntity();
		bqb.setUsername(questionActivity.account);
		bqb.setNumber(number);
		bqb.setAnswer(answer);
		bqb.setOlable(olable);
		questionActivity.qb.add(bqb);
		if (questionActivity.mChallenge) {
			MyLog.log("jason", "这是接受挑战的 ");
			challenge(answer);
		}
	}

	public void challenge(String answer) {
	}

	public void setNum() {
		String num = Utils.getZeroPrefixNumber(ques.getCmquestion().getNumber(),
				5);
		ques_num.setText(num);
	}

	public void initFragment() {
	}

	public View onCreateViewItem(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, int mlayout) {
		View viewa = inflater.inflate(R.layout.dd_question_basefragment,
				container, false);
		// 加载主layout
		ViewGroup question_fragment = (ViewGroup) viewa
				.findViewById(R.id.question_fragment);
		// 加载对应题型布局
		LayoutInflater inflater2 = (LayoutInflater) questionActivity.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The per-type layout is inflated without a parent and then added to question_fragment, so
		// it sits inside the common frame.
		View rview = inflater2.inflate(mlayout, null);
		question_fragment.addView(rview);
		questionTitle = (ViewGroup) viewa.findViewById(R.id.question_title);
		questionNoPrefix = viewa.findViewById(R.id.question_noprefix);
		ques_num = (TextView) viewa.findViewById(R.id.question_no);
		ques_topic = (TextView) viewa.findViewById(R.id.question_question);
		// view is assigned before initFragment because subclass initFragment implementations find
		// their buttons through this field.
		view = viewa;
		setNum();
		setQuestion();
		initFragment();
		// Posting defers the animation until the view has been laid out. When the topic's slide to
		// translationY 0 ends, the subclass animate hook starts its own entrance.
		viewa.post(new Runnable() {
			@Override
			public void run() {
				questionTitle.animate().translationY(0).setDuration(700);
				ques_topic.animate().translationY(0).setDuration(700)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								animate();
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}
						});
			}
		});
		// Challenge mode also pads the content 60 pixels from the top in place of the hidden title
		// and divider.
		if (questionActivity.mChallenge) {// 隐藏题库后面的东西
			viewa.findViewById(R.id.title).setVisibility(View.GONE);
			viewa.findViewById(R.id.divider).setVisibility(View.GONE);
			viewa.findViewById(R.id.content).setPadding(0, 60, 0, 0);
		}
		return viewa;
	}

	private ViewGroup questionTitle;
	private View questionNoPrefix;

	protected void animate() {
	}

	public View view;
}
