/*
 * Shows the check tab and sends each of its nine buttons to a screen through
 * AsyncTaskUtil.startActivity, sometimes with a Bundle. Buttons that share a target screen pass a
 * value telling it what to show. The question screen gets type "1", the score-line screen gets
 * "IS_MAJ_LINE_CHECK" or "IS_SCH_LINE_CHECK", and the web view gets a URL read from shared
 * preferences.
 */
package com.zb.gaokao.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bean.AsyncTaskUtil;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.AdmitPlanCheckActivity_020;
import com.zb.gaokao.activity.MajorSelectActivity_012;
import com.zb.gaokao.activity.ProvinceLineSelectActivity_017;
import com.zb.gaokao.activity.QuestionAnswerActivity_008;
import com.zb.gaokao.activity.SchoolRankingActivity_048;
import com.zb.gaokao.activity.SchoolScroeLineSelectActivity_018;
import com.zb.gaokao.activity.UnScoreChooseStu_052;
import com.zb.gaokao.activity.UrlWebViewActivity;
import com.zb.gaokao.model.QuestionAnswerTransBean;
import com.zb.gaokao.model.WebViewBean;

public class MainCheckFragment_010 extends Fragment implements
		View.OnClickListener {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.j_fragment_main_check, null);
		// Listeners are bound here once per created view, so every button in the layout must carry
		// one of the ids handled in onClick.
		initView(view);
		return view;
	}

	private void initView(View view) {
		view.findViewById(R.id.btn_phb).setOnClickListener(this);
		view.findViewById(R.id.btn_azy).setOnClickListener(this);
		view.findViewById(R.id.btn_aqy).setOnClickListener(this);
		view.findViewById(R.id.btn_adj).setOnClickListener(this);
		view.findViewById(R.id.btn_item1).setOnClickListener(this);
		view.findViewById(R.id.btn_item2).setOnClickListener(this);
		view.findViewById(R.id.btn_item3).setOnClickListener(this);
		view.findViewById(R.id.btn_item4).setOnClickListener(this);
		view.findViewById(R.id.btn_item5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the btn_adj case fills this first bundle; other cases replace it with a new one or
		// pass null.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btn_phb:
			bundle = new Bundle();
			QuestionAnswerTransBean quesTransBean = new QuestionAnswerTransBean();
			quesTransBean.setQuesType("1");
			quesTransBean.setTitleName("在线咨询");
			// The receiving screen finds the bean under this key, so the key must match on both
			// sides.
			bundle.putSerializable("QUESTION_ANSWER_BEAN", quesTransBean);
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					QuestionAnswerActivity_008.class, null,
					bundle);
			break;
		case R.id.btn_azy:
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					SchoolRankingActivity_048.class, null,
					null);
			break;
		case R.id.btn_aqy:
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					MajorSelectActivity_012.class,
					null, null);
			break;
		case R.id.btn_adj: // 报考历程
			WebViewBean wvBean = new WebViewBean();
			wvBean.setTitle("报考历程");
			SharedPreferences preference = getActivity().getSharedPreferences(
					"user_share_preferences", getActivity().MODE_PRIVATE);
			// Reads the URL saved under "baokaolicheng"; if nothing was saved the web view gets an
			// empty string.
			wvBean.setRemark(preference.getString("baokaolicheng", ""));
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					UrlWebViewActivity.class, null,
					bundle);
			break;
		case R.id.btn_item1:
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					ProvinceLineSelectActivity_017.class,
					null, null);
			break;
		case R.id.btn_item2:// 专业分数线
			bundle = new Bundle();
			// Both score-line buttons open the same activity, and only this extra tells it whether
			// to show major lines or school lines.
			bundle.putString("SchoolScroeLineSelect",
					"IS_MAJ_LINE_CHECK");
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					SchoolScroeLineSelectActivity_018.class,
					null, bundle);
			break;
		case R.id.btn_item3:// 院校分数线
			bundle = new Bundle();
			// Same screen as btn_item2, but with the school-line value.
			bundle.putString("SchoolScroeLineSelect",
					"IS_SCH_LINE_CHECK");
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					SchoolScroeLineSelectActivity_018.class,
					null, bundle);
			break;
		case R.id.btn_item4: // 招生计划
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					AdmitPlanCheckActivity_020.class, null,
					null);
			break;
		case R.id.btn_item5:// 扩招专业
			AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
					UnScoreChooseStu_052.class, null,
					null);
			break;
		default:
			break;
		}
	}

}
