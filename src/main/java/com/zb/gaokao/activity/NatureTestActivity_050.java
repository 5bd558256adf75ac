/*
 * Runs a yes/no personality questionnaire: on creation it requests the question list for the
 * testType taken from the launching Intent, then shows one question at a time. Each button press
 * records an answer for the question on screen and either moves to the next one or, after the
 * last, makes both buttons unclickable and posts all answers with user_id and testType. The submit
 * callback stores the returned nature name and type in preferences, opens
 * MyInterestCollageMajorActivity_051 and finishes this screen. questions, answers, questNum and
 * restCount are set by the load callback and then advanced by the click handler.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.model.NatureQuestionBaseReqBean;
import com.zb.gaokao.model.NatureQuestionInfo;
import com.zb.gaokao.model.NatureQuestionReqBean;
import com.zb.gaokao.model.NatureQuestionResBean;
import com.zb.gaokao.model.NatureTestAnswerBaseReqBean;
import com.zb.gaokao.model.NatureTestAnswerInfo;
import com.zb.gaokao.model.NatureTestAnswerReqBean;
import com.zb.gaokao.model.NatureTestAnswerResBean;

import java.util.ArrayList;
import java.util.List;

public class NatureTestActivity_050 extends BaseActivity implements View.OnClickListener {

	private String testType;
	private SpringProgressView progressView;
	private TextView tvQuestion, tvQuestCount;
	/**
	 * questNum is 1-based; once the load callback has run, questNum + restCount equals totalCount,
	 * so restCount 0 means the last question is showing.
	 */
	private int questNum = 1, totalCount, restCount;
	private Button btnYes, btnNo;
	private List<NatureQuestionInfo> questions;
	private List<NatureTestAnswerInfo> answers;
	private String answerStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// testType has to be read before initData, which sends it in the question request.
		getBundleData();
		getUserInformation();
		setContentViewItem(R.layout.j_activity_nature_text);
		initView();
		initData();
	}
	
	private void getBundleData(){
		Bundle bundle = getIntent().getExtras();
		if(null != bundle){
			if(bundle.containsKey("testType")){
				testType = bundle.getString("testType");
			}
		}
	}
	
	private void initView() {
		setTitleName("测试性格推专业");
		btnYes = (Button) findViewById(R.id.btn_yes);
		btnYes.setOnClickListener(this);
		btnNo = (Button) findViewById(R.id.btn_no);
		btnNo.setOnClickListener(this);
		tvQuestion = (TextView) findViewById(R.id.tv_question);
		tvQuestCount = (TextView) findViewById(R.id.tv_question_count);
		progressView = (SpringProgressView) findViewById(R.id.spring_progress_view);
	}
	
	private void initData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("questions/getNatureTestQuestions");
		NatureQuestionReqBean request = new NatureQuestionReqBean();
		NatureQuestionBaseReqBean reqBean = new NatureQuestionBaseReqBean();
		reqBean.setType(testType);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, NatureQuestionResBean.class);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// A "no" press is sent as "1" and a "yes" press as "0".
		case R.id.btn_no: answerStr = "1"; break;
		case R.id.btn_yes: answerStr = "0"; break;
		}
		// Presses before the questions arrive, or after an empty reply, are ignored; answers is
		// created only in the load callback, so this check also keeps it non-null below.
		if(null == questions || questions.size() == 0) return;
		NatureTestAnswerInfo answerInfo = new NatureTestAnswerInfo();
		answerInfo.setId(questions.get(questNum - 1).getId());
		answerInfo.setAnswer(answerStr);
		answers.add(answerInfo);
		// Example with 5 questions: restCount goes 4, 3, 2, 1, 0 over the first four presses, and
		// the fifth press finds 0 and submits five answers.
		if(restCount == 0){
			// Both buttons stop responding here, so no extra answers are added and the submit
			// request is not sent again.
			btnYes.setClickable(false);
			btnNo.setClickable(false);
			commitData();
		}else{
			questNum++;
			restCount--;
			tvQuestion.setText(questNum + "、" + questions.get(questNum - 1).getQuestions());
			// The progress view gets the total and the remaining count, and the caption reads both
			// back from it, so the bar tracks how many questions are left.
			progressView.setMaxCount(totalCount);
			progressView.setCurrentCount(restCount);
			tvQuestCount.setText("说明 ： 共" + progressView.getMaxCount()
					+ "题，剩余 ：" + progressView.getCurrentCount() + "题。全部打完后系统自动推荐您感兴趣的专业");
		}
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object response) {
			NatureQuestionResBean resBean = (NatureQuestionResBean) response;
            // A missing or empty body leaves questions null, so every later press is ignored.
            if(null == resBean.getBody() || resBean.getBody().size() == 0) return;
            questions = resBean.getBody();
            totalCount = questions.size();
            // restCount does not include the question about to be shown.
            restCount = questions.size() - 1;
            questNum = 1;
            tvQuestion.setText(questNum + "、" + questions.get(questNum - 1).getQuestions());
			tvQuestCount.setText("说明 ： 本轮测试共" + totalCount
					+ "题，完成答题后系统自动推荐您感兴趣的专业");
            answers = new ArrayList<NatureTestAnswerInfo>();
		}
	};

	private void commitData() {
		RequestBean bean = new RequestBean();
		bean.setMethodname("nature/postNatureTestAnswer");
		NatureTestAnswerReqBean request = new NatureTestAnswerReqBean();
		NatureTestAnswerBaseReqBean reqBean = new NatureTestAnswerBaseReqBean();
		reqBean.setUser_id(user_id);
		reqBean.setType(testType);
		reqBean.setNatureTestAnswerList(answers);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
				commitCallback, true, NatureTestAnswerResBean.class);
	}
	
	ICallBack commitCallback = new ICallBack() {
		@Override
		public void updateUI(Object response) {
			NatureTestAnswerResBean resBean = (NatureTestAnswerResBean) response;
			// With no body nothing is stored, the screen stays open and both buttons remain
			// unclickable.
			if(resBean.getBody() != null){
				L.e("..............natureType................." + resBean.getBody().getNatureType());
				L.e("..............natureType................." + resBean.getBody().getNatureName());
				// hasTested is saved as true together with the name and type before the result
				// screen is opened.
				mSharePre.edit().putString("natureName", resBean.getBody().getNatureName()).putString("natureType", resBean.getBody().getNatureType()).putBoolean("hasTested", true).commit();
				AsyncTaskUtil.getInstance().startActivity(context, MyInterestCollageMajorActivity_051.class,null,null);
				finish();
			}
		}
	};
}
