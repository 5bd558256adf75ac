/*
 * Shows the find tab and routes its buttons to screens, gating some on the stored login and test
 * state. Each onResume reloads the user fields from "user_share_preferences" and rebinds the click
 * listeners. Values changed on other screens, such as after a login, therefore apply the next time
 * the tab shows. The simulated-registration button goes through setScoreChooseSchTrans, which
 * chooses login, score entry or the target screen from which stored fields are empty. Other
 * buttons open the shared question screen with a type code, or the web view with a URL read from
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
import com.selrelio.util.L;
import com.selrelio.util.T;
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

public class MainFindFragment_011 extends Fragment implements
        View.OnClickListener {
    /**
     * Kept from onCreateView so onResume can bind listeners to it later.
     */
    private View view;
    /**
     * An empty string means no logged-in user; several routes in onClick and
     * setScoreChooseSchTrans branch on it.
     */
    private String user_id;
    private String score;
    private String gx_areadata_id;
    private String provinceName;
    private String kemu_type;
    /**
     * Read together with user_id to choose between the recommendation test and its result screen.
     */
    private boolean hasTested;
    private SharedPreferences mSharePre;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.j_fragment_main_find2, null);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once, so a login or score saved on another screen
        // is seen when the user returns.
        getUserInfo();
        // Binding again on each resume is harmless because setOnClickListener replaces the
        // previous listener instead of adding one.
        initView(view);

    }

    private void getUserInfo() {
        mSharePre = getActivity().getSharedPreferences(
                "user_share_preferences", getActivity().MODE_PRIVATE);
        user_id = mSharePre.getString("user_id", "");
        score = mSharePre.getString("score", "");
        // Falls back to "2" when no area id is stored, and provinceName falls back to its
        // placeholder, so those fields are never empty strings unless one was saved that way.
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
        view.findViewById(R.id.lay_jctj).setOnClickListener(this);
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Shared by the btn_gkcf and btn_tbsj cases; the other cases ignore it.
        WebViewBean wvBean = new WebViewBean();
        switch (v.getId()) {
        case R.id.btn_mntb:
            setScoreChooseSchTrans(SimulateRegisterActivity_024.class,true);
            break;
        case R.id.btn_gkzx:// 高考资讯
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    GKInformationActivity_042.class, null,
                    null);
            break;
        case R.id.btn_djs:// 倒计天
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    CountDownActivity_015.class, null,
                    null);
            break;
        case R.id.btn_zxzx:// 在线咨询
            bundle = new Bundle();
            QuestionAnswerTransBean quesTransBean = new QuestionAnswerTransBean();
            quesTransBean.setQuesType("1");
            quesTransBean.setTitleName("在线咨询");
            bundle.putSerializable("QUESTION_ANSWER_BEAN", quesTransBean);
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    QuestionAnswerActivity_008.class, null,
                    bundle);
            break;
        case R.id.btn_xqyx: // 兴趣优选
            // Three routes: no user id goes through the login flow with MajorRecommendActivity_049
            // as target, a user who has not tested opens that test screen directly, and a tested
            // user opens the interest result screen.
            if (user_id.equals("")) {
                Util.StartActivityWithLogin(getActivity(), false, 0,
                        MajorRecommendActivity_049.class);
            } else if (!user_id.equals("") && !hasTested) {
                AsyncTaskUtil.getInstance().startActivity(
                        getActivity(),
                        MajorRecommendActivity_049.class, null,
                        null);
            } else if (!user_id.equals("") && hasTested) {
                AsyncTaskUtil.getInstance().startActivity(
                        getActivity(),
                        MyInterestCollageMajorActivity_051.class,
                        null, null);
            }
            break;
        case R.id.btn_gkcf:
            wvBean.setTitle("高考查分");
            // Rereads the area id with a default of "1", not the "2" used in getUserInfo, and
            // overwrites the field that setScoreChooseSchTrans reads until the next resume.
            gx_areadata_id = getActivity().getSharedPreferences(
                    "user_share_preferences", getActivity().MODE_PRIVATE)
                    .getString("gx_areadata_id", "1");
            // The URL is the stored "gaokaochafen" prefix with the area id appended, e.g. prefix P
            // and id 12 give P12; with nothing stored it is just the id.
            String checkScoreUrl = getActivity()
                    .getSharedPreferences("user_share_preferences",
                            getActivity().MODE_PRIVATE)
                    .getString("gaokaochafen", "") + gx_areadata_id;
            wvBean.setRemark(checkScoreUrl);
            L.e("........高考查分.............." + checkScoreUrl);
            bundle.putSerializable("WebView", wvBean);
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    UrlWebViewActivity.class, null,
                    bundle);
            break;
        case R.id.btn_zxwd:
            bundle = new Bundle();
            QuestionAnswerTransBean quesBean = new QuestionAnswerTransBean();
            // Type "2" makes the shared question screen show the Q&A content, unlike "1" for
            // online consultation and "3" for the parents' section.
            quesBean.setQuesType("2");
            quesBean.setTitleName("咨询问答");
            bundle.putSerializable("QUESTION_ANSWER_BEAN", quesBean);
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    QuestionAnswerActivity_008.class, null,
                    bundle);
            break;
        case R.id.btn_jzzq:// 家长专区
            bundle = new Bundle();
            QuestionAnswerTransBean jzBean = new QuestionAnswerTransBean();
            jzBean.setQuesType("3");
            jzBean.setTitleName("家长专区");
            bundle.putSerializable("QUESTION_ANSWER_BEAN", jzBean);
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    QuestionAnswerActivity_008.class, null,
                    bundle);
            break;
        case R.id.btn_zjdx:
        	AsyncTaskUtil.getInstance().startActivity(
					getActivity(),
                    SchoolIdentifyActivity_016.class,
					null, null);
            break;
        case R.id.btn_tbsj:// 填报时间
            wvBean.setTitle("志愿填报时间");
            SharedPreferences preference = getActivity().getSharedPreferences(
                    "user_share_preferences", getActivity().MODE_PRIVATE);
            // Reads the URL saved under "tianbaoshijian"; if nothing was saved the web view gets
            // an empty string.
            wvBean.setRemark(preference.getString("tianbaoshijian", ""));
            bundle.putSerializable("WebView", wvBean);
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    UrlWebViewActivity.class, null,
                    bundle);
            break;
        case R.id.lay_jctj:
            // Only shows a short toast; no screen is opened for this item.
            T.showShort(getActivity(),"开发中，敬请期待");
        	break;
        default:
            break;
        }
    }


    /**
     * Packs the stored score, area id, province name, subject type, target class and simulate flag
     * into one bean. It then opens the login flow, the score-entry screen or toClass depending on
     * which stored values are empty. Every route receives the same bundle.
     */
    private void setScoreChooseSchTrans(Class<?> toClass, boolean isToSimulate) {
        ScoreChooseSchTransBean scoreTransBean = new ScoreChooseSchTransBean();
        scoreTransBean.setScore(score);
        scoreTransBean.setProvinceId(gx_areadata_id);
        scoreTransBean.setProvinceName(provinceName);
        scoreTransBean.setKemu_type(kemu_type);
        scoreTransBean.setToClass(toClass);
        scoreTransBean.setToSimulate(isToSimulate);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ScoreChooseSchTransBean", scoreTransBean);
        // Example: with user_id "u1", score "600", area "2" and kemu_type "" the second branch
        // runs and opens MyScoreActivity_003; only when all three values are non-empty is toClass
        // opened directly.
        if (user_id.equals("")) {
            Util.StartActivityWithLogin(getActivity(), false, 0,
                    MyScoreActivity_003.class, bundle);
        } else if (score.equals("") || gx_areadata_id.equals("")
                || kemu_type.equals("")) {
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    MyScoreActivity_003.class, null, bundle);
        } else {
            AsyncTaskUtil.getInstance().startActivity(
                    getActivity(),
                    toClass, null, bundle);
        }

    }

}
