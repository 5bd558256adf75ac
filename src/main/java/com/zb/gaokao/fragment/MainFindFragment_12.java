/*
 * Builds a grid of feature buttons and sends each tap to another screen, passing request data in a
 * Bundle. Each time the fragment resumes, it reloads the user's stored profile from the
 * user_share_preferences store and rebinds the click listeners on the view inflated in
 * onCreateView, so taps use the values read at the latest resume. onClick picks the target by
 * button id. The score-dependent button goes through setScoreChooseSchTrans, which sends the user
 * to login or to the score screen first when the profile is incomplete.
 */
package com.zb.gaokao.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.bean.AsyncTaskUtil;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.CountDownActivity_015;
import com.zb.gaokao.activity.GKInformationActivity_042;
import com.zb.gaokao.activity.MajorRecommendActivity_049;
import com.zb.gaokao.activity.MyInterestCollageMajorActivity_051;
import com.zb.gaokao.activity.MyScoreActivity_003;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SchoolIdentifyActivity_016;
import com.zb.gaokao.activity.SimulateRegisterActivity_024;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.model.QuestionAnswerTransBean;
import com.zb.gaokao.model.ScoreChooseSchTransBean;
import com.zb.gaokao.model.WebViewBean;
import com.zb.gaokao.util.Util;

/**
 * @ClassName: MainFindFragment_12 
 * @Description: 发现界面 
 */
public class MainFindFragment_12 extends Fragment implements OnClickListener {
	/**
	 * Profile values copied from preferences by getUserInfo; an empty string marks a missing
	 * value, except the area id and province name, which fall back to "2" and "省份".
	 */
	private String user_id,score,gx_areadata_id,provinceName,kemu_type;
	private SharedPreferences mSharePre;
	/**
	 * Chooses which of the two interest screens the btn_xqyx tap opens.
	 */
	private boolean hasTested;
	/**
	 * Kept from onCreateView because onResume needs it to rebind the listeners, and a Fragment
	 * gets onCreateView before onResume.
	 */
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.j_fragment_main_find,null);
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reading the preferences on every resume picks up values another screen saved while this
		// one was hidden.
		getUserInfo();
		initView(view);
	}
	/**
	 * 得到用户信息
	 */
	private void getUserInfo() {
		mSharePre = getActivity().getSharedPreferences("user_share_preferences",Context.MODE_PRIVATE);

		user_id = mSharePre.getString("user_id", "");
		score = mSharePre.getString("score", "");
		// With the default "2", setScoreChooseSchTrans sees an empty area id only when "" was
		// stored explicitly.
		gx_areadata_id = mSharePre.getString("gx_areadata_id", "2");
		provinceName = mSharePre.getString("provinceName", "省份");
		kemu_type = mSharePre.getString("kemu_type", "");
		hasTested = mSharePre.getBoolean("hasTested", false);
	}
	private void initView(View view) {
		view.findViewById(R.id.btn_gkzx).setOnClickListener(this);
		view.findViewById(R.id.btn_djs).setOnClickListener(this);
		view.findViewById(R.id.btn_zxzx).setOnClickListener(this);
		view.findViewById(R.id.btn_mntb).setOnClickListener(this);
		view.findViewById(R.id.btn_xqyx).setOnClickListener(this);
		view.findViewById(R.id.btn_gkcf).setOnClickListener(this);
		view.findViewById(R.id.btn_zxwd).setOnClickListener(this);
		view.findViewById(R.id.btn_jzzq).setOnClickListener(this);
		view.findViewById(R.id.btn_zjdx).setOnClickListener(this);
		view.findViewById(R.id.btn_tbsj).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A fresh Bundle and WebViewBean are made for each tap; only the cases that need them fill
		// them in.
		Bundle bundle = new Bundle();
		WebViewBean wvBean = new WebViewBean();
		switch (v.getId()) {
		case R.id.btn_mntb://模拟填报
			setScoreChooseSchTrans(SimulateRegisterActivity_024.class, true);
			break;
		case R.id.btn_gkzx://高考资讯
			AsyncTaskUtil.getInstance().startActivity(getActivity(),GKInformationActivity_042.class, null,null);
			break;
		case R.id.btn_djs://倒计时
			AsyncTaskUtil.getInstance().startActivity(getActivity(),CountDownActivity_015.class, null,null);
			break;
		case R.id.btn_zxzx://在线咨询
			// The three question-answer buttons open the same activity under the key
			// QUESTION_ANSWER_BEAN and differ only by quesType "1", "2" or "3" and the title.
			QuestionAnswerTransBean quesTransBean = new QuestionAnswerTransBean();
			quesTransBean.setQuesType("1");
			quesTransBean.setTitleName("在线咨询");
			bundle.putSerializable("QUESTION_ANSWER_BEAN", quesTransBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(),QuestionAnswerActivity_008.class, null,bundle);
			break;
		case R.id.btn_xqyx://兴趣意向
			// An empty user_id goes through Util.StartActivityWithLogin with
			// MajorRecommendActivity_049 as the class argument; a set user_id opens
			// MajorRecommendActivity_049 until hasTested is true, then
			// MyInterestCollageMajorActivity_051.
			if (user_id.equals("")) {
				
				Util.StartActivityWithLogin(getActivity(), false, 0,MajorRecommendActivity_049.class);
				
			} else if (!user_id.equals("") && !hasTested){
				
				AsyncTaskUtil.getInstance().startActivity(getActivity(),MajorRecommendActivity_049.class, null,null);
				
			} else if (!user_id.equals("") && hasTested) {
				
				AsyncTaskUtil.getInstance().startActivity(getActivity(),
						MyInterestCollageMajorActivity_051.class, null,null);
			
			}
			
			break;
		case R.id.btn_gkcf:// 高考查分
			wvBean.setTitle("高考查分");
			// The area id is read again at tap time instead of using the value from the last
			// resume, and it is written back into the field.
			gx_areadata_id = getActivity().getSharedPreferences("user_share_preferences",Context.MODE_PRIVATE).getString("gx_areadata_id", "2");
			//获取保存在本地的ULR地址
			String checkScoreUrl = getActivity().getSharedPreferences("user_share_preferences",Context.MODE_PRIVATE).getString("gaokaochafen", "")+gx_areadata_id;
			// The URL is the stored gaokaochafen prefix with the area id appended, e.g. prefix P
			// and id "2" give P2; with no stored prefix it is just "2".
			wvBean.setRemark(checkScoreUrl);
			L.e("........高考查分.............."+checkScoreUrl);
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(),UrlWebViewActivity.class, null,bundle);
			break;
		case R.id.btn_zxwd:// 咨询问答
			QuestionAnswerTransBean quesBean = new QuestionAnswerTransBean();
			quesBean.setQuesType("2");
			quesBean.setTitleName("咨询问答");
			bundle.putSerializable("QUESTION_ANSWER_BEAN", quesBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(),QuestionAnswerActivity_008.class, null,bundle);
			break;
		case R.id.btn_jzzq:// 家长专区
			QuestionAnswerTransBean jzBean = new QuestionAnswerTransBean();
			jzBean.setQuesType("3");
			jzBean.setTitleName("家长专区");
			bundle.putSerializable("QUESTION_ANSWER_BEAN", jzBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(),QuestionAnswerActivity_008.class, null,bundle);
			break;
		case R.id.btn_zjdx:
			AsyncTaskUtil.getInstance().startActivity(getActivity(),SchoolIdentifyActivity_016.class, null,null);
			break;
		case R.id.btn_tbsj:
			wvBean.setTitle("志愿填报时间");
			// The page address is the stored tianbaoshijian value, or "" when none is stored,
			// passed under the same WebView key as the score query.
			wvBean.setRemark(getActivity().getSharedPreferences(
					"user_share_preferences", Context.MODE_PRIVATE).getString(
					"tianbaoshijian", ""));
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(getActivity(),UrlWebViewActivity.class, null,bundle);
			break;
		default:
			break;
		}
	}
	/** 智能志愿和模拟填报传递数据到选择大学界面 
	 * @param toClass*/
	private void setScoreChooseSchTrans(Class<?> toClass, boolean isToSimulate){
		// Carries the profile together with the final target class and the simulate flag, so the
		// screen opened first gets everything it needs to go on to toClass.
		ScoreChooseSchTransBean scoreTransBean = new ScoreChooseSchTransBean();//用来传输
		scoreTransBean.setScore(score);
		scoreTransBean.setProvinceId(gx_areadata_id);
		scoreTransBean.setProvinceName(provinceName);
		scoreTransBean.setKemu_type(kemu_type);
		scoreTransBean.setToClass(toClass);
		scoreTransBean.setToSimulate(isToSimulate);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("ScoreChooseSchTransBean", scoreTransBean);
		// The same bundle is used in all three outcomes: login with MyScoreActivity_003 as the
		// class argument, the score screen, or toClass directly.
		if (user_id.equals("")) {
			
			Util.StartActivityWithLogin(getActivity(), false, 0,
					MyScoreActivity_003.class,bundle);
			
		} else {
			
			// Any one empty value is enough, e.g. score "" with area "2" and a set kemu_type still
			// opens MyScoreActivity_003.
			if (score.equals("") || gx_areadata_id.equals("") || kemu_type.equals("")) {
				
				AsyncTaskUtil.getInstance().startActivity(getActivity(),MyScoreActivity_003.class, null,bundle);
				
			} else {

				AsyncTaskUtil.getInstance().startActivity(getActivity(),toClass, null,bundle);
			}
		}
	}
}
