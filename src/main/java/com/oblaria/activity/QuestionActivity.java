/*
 * Runs a quiz round: it fetches a question set, shows one fragment per question and submits the
 * collected answers at the end. resData picks the normal or challenge list from the
 * "isReceiveChanlenge" extra. questionCallback stores the list, sets up the fragment manager and
 * shows the question at index. index is advanced only by setIndex, and answers accumulate in qb.
 * Once index passes the last question, showQuestion calls submitAanser. answerCallback then opens
 * the match or challenge-result screen and finishes this one.
 */
package com.oblaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.android.ordermeal.bean.utils.JsonUtils;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.oblaria.bean.AnswerMathResBean;
import com.oblaria.bean.ChallengeAnswer;
import com.oblaria.bean.CmanswerEntity;
import com.oblaria.bean.QuesAnswerResBean;
import com.oblaria.bean.QuesCmquestionBean;
import com.oblaria.bean.QuestionResBean;
import com.oblaria.bean.UserAttentionInfoBean;
import com.oblaria.bean.UserReqBean;
import com.selrelio.util.PreferenceUtils;
import com.zb.gaokao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belnevio.ordermeal.activity.BaseActivity;
import org.belnevio.ordermeal.utils.MyLog;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class QuestionActivity extends BaseActivity {
	protected QuesAnswerResBean allAanser; // 提交的所有答案
	protected QuestionResBean quess; // 用户获得的题列表
	public List<QuesCmquestionBean> quesList = null;
	protected FragmentManager mFragmentManager;

	protected UserAttentionInfoBean friendBean;
	/**
	 * Position within the current question set; showQuestion treats any value at or past the list
	 * size as the end.
	 */
	protected int index = 0; // 本套题目的索引
	public Context mContext;
	public List<CmanswerEntity> qb; // 已作答的题号和对应答案
	public boolean mChallenge = false;
	public List<ChallengeAnswer> ChallengedQuestionList = null;
	/**
	 * Maps question number to the challenger's answer; it is filled only in challenge mode.
	 */
	public Map<String, String> challengeMap = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OrderMealsApplication.getInstance().addActivity(this);
		mChallenge = getIntent().getBooleanExtra("isReceiveChanlenge", false);
		friendBean = (UserAttentionInfoBean) getIntent().getSerializableExtra("data");
		mContext = this;
		qb = new ArrayList<CmanswerEntity>();
		initViews();
	}

	public void initViews() {
		setContentViewItem(R.layout.dd_question);
		setTitle();
		getData();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex() {
		index++;
	}

	/**
	 * Duplicate question numbers keep the answer that appears last in the list.
	 */
	public void tidyChallenge(List<ChallengeAnswer> lists) {
		challengeMap = new HashMap<String, String>();
		for (ChallengeAnswer challegeAnswer : lists) {
			challengeMap.put(challegeAnswer.getNumber(), challegeAnswer.getAnswer());
		}
	}

	/**
	 * 提交答案并跳转后调用，供子类重写
	 */
	protected void onPostSubmitAnswer() {

	}

	protected void getData() {
		account = PreferenceUtils.getPrefString(this, "account", "");

		UserReqBean user = new UserReqBean();
		user.setUsername(account);
		// The friend username is sent only when the intent carried a "data" friend bean.
		if (null != friendBean) {
			user.setFusername(friendBean.getFusername());
		}
		resData(user);
	}

	/**
	 * 用户名获取题
	 */
	protected void resData(UserReqBean user) {
		RequestBean reqBean = new RequestBean();
		if (mChallenge) {
			reqBean.setMethodname("/question/getChallengedQuestionList");
		} else {
			reqBean.setMethodname("/question/getQuestionList");
		}
		reqBean.setBsrqBean(user);
		AsyncTaskUtil.getInstance().executeInterface(this, QuestionActivity.class, reqBean, null, questionCallback, true, QuestionResBean.class);
	}

	ICallBack questionCallback = new ICallBack() {
		public void updateUI(Object resbean) {
			QuestionResBean rspb = (QuestionResBean) resbean;
			quess = rspb;
			quesList = rspb.getQuesList();
			// The fragment manager is assigned here, so showQuestion must not run before the first
			// response arrives.
			mFragmentManager = getSupportFragmentManager();
			if (mChallenge) {
				tidyChallenge(rspb.getChallengeAnswer());
			}
			showQuestion(index);
		}
	};
	public String account;

	/**
	 * 提交答案，转跳答案匹配页面
	 */
	protected void submitAanser() {
		RequestBean reqBean = new RequestBean();
		reqBean.setMethodname("/question/answer");
		allAanser = new QuesAnswerResBean();
		allAanser.setQb(qb);
		allAanser.setGroupid(quess.getGroupid());
		allAanser.setUsername(account);
		// Flag "0" marks a normal submission and is switched to "1" for a challenge.
		allAanser.setFlag("0");
		if (null != friendBean) {
			allAanser.setFusername(friendBean.getFusername());
		} else {
			allAanser.setFusername(null);
		}
		if (mChallenge) {
			allAanser.setFlag("1");
		}

		reqBean.setBsrqBean(allAanser);
		AsyncTaskUtil.getInstance().executeInterface(this, QuestionActivity.class, reqBean, null, answerCallback, true, AnswerMathResBean.class);
		// The toast appears as soon as the request starts, before any response.
		Toast.makeText(mContext, "答案已经提交", Toast.LENGTH_LONG).show();

	}

	ICallBack answerCallback = new ICallBack() {
		public void updateUI(Object resbean) {
			if (resbean == null) {
				Toast.makeText(QuestionActivity.this, "数据为空", Toast.LENGTH_LONG).show();
			}
			AnswerMathResBean rspb = (AnswerMathResBean) resbean;
			// A null response has already shown the toast above; it stops here without navigating.
			if (rspb == null) {
				MyLog.log("jason", "not get maths list");
				return;
			}
			if (rspb.getApList() == null) {
				MyLog.log("jason", "answer is null");
			} else {
				// Forwards the server match result, the submitted answers and the whole question
				// set, serialized to JSON, to the next screen.
				String input = JsonUtils.toJson(quess);
				Bundle bl = new Bundle();
				bl.putSerializable("maths", rspb);
				bl.putSerializable("selectAns", allAanser);
				bl.putString("queslist", input);
				Intent it = new Intent(QuestionActivity.this, QuestionMatchActivity.class);
				// Challenge mode goes to the interactive result screen instead and also passes the
				// friend bean.
				if (mChallenge) {
					it = new Intent(QuestionActivity.this, InteractiveQuestionResultActivity.class);
					it.putExtra("friendBean", friendBean);
				}
				it.putExtra("ans", bl);
				startActivity(it);
				finish();
				onPostSubmitAnswer();
			}
		}
	};

	public void setTitle() {
		this.setTitleName("答题匹配", "绘画:奈良美智");
	}

	public void nextQuestion() {
		if (mChallenge) {
			// In challenge mode the next question is delayed by 700 ms.
			getWindow().getDecorView().postDelayed(new Runnable() {

				@Override
				public void run() {
					showQuestion(index);
				}
			}, 700);
		} else {
			showQuestion(index);
		}
	}

	public void showQuestion(int i) {
		MyLog.log("jason", "show i is : " + i);
		// The end test uses the index field, while the fragment lookup uses the argument i; the
		// shown callers pass index, so the two agree.
		if (index >= quesList.size()) {
			submitAanser();
		} else {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.setCustomAnimations(R.anim.pull_left_in, R.anim.pull_left_out, R.anim.pull_zero, R.anim.pull_right_out);
			Class<?> fragmentClass = null;
			Map<String, String> map = new HashMap<String, String>();
			// Question type ids "1" to "5" each map to a fragment class name.
			map.put("1", "com.oblaria.fragment.QuesFragment");
			map.put("2", "com.oblaria.fragment.QuesSfFragment");
			map.put("3", "com.oblaria.fragment.QuesPicFragment");
			map.put("4", "com.oblaria.fragment.QuesSelectFragment");
			map.put("5", "com.oblaria.fragment.QuesLSelectFragment");

			String fragmentName = map.get(quesList.get(i).getCmquestion().getQtid());
			// 根据返回的数据找Fragment
			Fragment fs = null;
			try {
				// An unmapped type id gives a null name. Both reflection steps then fail inside
				// the catches, fs stays null, and no fragment is shown.
				fragmentClass = Class.forName(fragmentName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				fs = (Fragment) fragmentClass.newInstance();

			} catch (Exception e) {
				e.printStackTrace();
			}
			if (fs == null) {
				MyLog.log("jason", "fs is null");
			} else {
				ft.replace(R.id.question_layout, fs);
				ft.commit();
			}
		}
	}
}
