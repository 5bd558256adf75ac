/*
 * Shows a yes/no personality test one question at a time and submits the answers when the last one
 * is given. The question list is requested for the testType carried by the Intent; its callback
 * resets the counters, shows the first question and creates the answer list. Each press of either
 * button appends an answer for the current question, then either advances the text and the
 * "total/remaining" caption or, at the end, locks the buttons and posts the list with user_id and
 * testType. When the reply has a body, the result is saved to preferences and the screen hands
 * over to MyInterestCollageMajorActivity_051.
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

public class NatureTestActivity_50_01 extends BaseActivity implements View.OnClickListener {

	private String testType;
	private TextView tvQuestion, tvQuestCount;
	/**
	 * After loading, questNum (1-based) plus restCount always equals totalCount; restCount
	 * reaching 0 marks the final question.
	 */
	private int questNum = 1, totalCount, restCount;
	private Button btnYes, btnNo;
	private List<NatureQuestionInfo> questions;
	private List<NatureTestAnswerInfo> answers;
	private String answerStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initData, because the question request needs testType.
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
		// "no" is encoded as "1", "yes" as "0".
		case R.id.btn_no: answerStr = "1"; break;
		case R.id.btn_yes: answerStr = "0"; break;
		}
		// Guards against presses before the list has loaded; answers exists only once questions is
		// set, so it is safe to add to below.
		if(null == questions || questions.size() == 0) return;
		NatureTestAnswerInfo answerInfo = new NatureTestAnswerInfo();
		answerInfo.setId(questions.get(questNum - 1).getId());
		answerInfo.setAnswer(answerStr);
		answers.add(answerInfo);
		// Example with 3 questions: after loading restCount is 2, the first press makes it 1, the
		// second 0, and the third press submits all three answers.
		if(restCount == 0){
			// Locking both buttons keeps the submitted list from growing and stops a second submit
			// request.
			btnYes.setClickable(false);
			btnNo.setClickable(false);
			commitData();
		}else{
			questNum++;
			restCount--;
			tvQuestion.setText(questNum + "、" + questions.get(questNum - 1).getQuestions());
			// The remaining count excludes the question just shown, e.g. with 3 questions the
			// caption after the first press reads total 3, remaining 1.
			tvQuestCount.setText("共有" + totalCount + "题," + "剩余" + restCount + "题");
		}
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object response) {
			NatureQuestionResBean resBean = (NatureQuestionResBean) response;
            // A null or empty body keeps questions null, and every press then returns early.
            if(null == resBean.getBody() || resBean.getBody().size() == 0) return;
            questions = resBean.getBody();
            totalCount = questions.size();
            restCount = questions.size() - 1;
            questNum = 1;
            tvQuestion.setText(questNum + "、" + questions.get(questNum - 1).getQuestions());
			tvQuestCount.setText("共有" + totalCount + "题," + "剩余" + restCount + "题");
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
			// If the body is null nothing is saved and the buttons stay locked on this screen.
			if(resBean.getBody() != null){
				L.e("..............natureType................." + resBean.getBody().getNatureType());
				L.e("..............natureType................." + resBean.getBody().getNatureName());
				// The stored hasTested flag and nature fields are written before navigating away
				// and finishing.
				mSharePre.edit().putString("natureName", resBean.getBody().getNatureName()).putString("natureType", resBean.getBody().getNatureType()).putBoolean("hasTested", true).commit();
				AsyncTaskUtil.getInstance().startActivity(context, MyInterestCollageMajorActivity_051.class,null,null);
				finish();
			}
		}
	};
}
