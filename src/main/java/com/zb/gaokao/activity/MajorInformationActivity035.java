/*
 * Lists the majors a school offers in an expandable list whose groups come from the response body.
 * The school id and name come from a SchoolIntroductionTransBean extra. They are sent with the
 * user id as a "school/getSpecialtySelectList" request, and the callback builds the adapter from
 * the response. Tapping a child opens MajorDetailsActivity_028 with that major's id and name, so
 * the adapter's groups must hold the specialty lists read in the click handler.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.MajorInformationExpListAdapter;
import com.zb.gaokao.model.IdReqBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MajorInformationBaseResBean;
import com.zb.gaokao.model.MajorInformationInfo;
import com.zb.gaokao.model.MajorInformationResBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;

/**
 * 功能描述：院校专业信息
 */
public class MajorInformationActivity035 extends BaseActivity {
    private String id;// 院校ID
    private String schoolName;
    private ExpandableListView expListView;
    private MajorInformationExpListAdapter expAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initData, which puts user_id in the request body.
        getUserInformation();// 获取用户信息
        // Runs before initView, which uses schoolName in the heading, and before initData, which
        // sends id.
        getTransData();// 获取传递的数据
        setContentViewItem(R.layout.j_activity_major_information);
        initView();
        initData();
    }

    /**
     * 功能描述：获取传递过来的数据
     */
    private void getTransData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("SchoolIntroductionTransBean")) {
            SchoolIntroductionTransBean transBean = (SchoolIntroductionTransBean) bundle
                    .getSerializable("SchoolIntroductionTransBean");// 获取传递过来的数据
            id = transBean.getId();
            schoolName=transBean.getSchoolName();
            L.e(".....................id................" + id);
        }
    }

    /**
     * 功能描述：初始化界面
     */
    private void initView() {
        // If no extra was passed, schoolName is null and string concatenation makes the heading
        // start with the text "null".
        setTitleName("院校专业");
        ((TextView) findViewById(R.id.tv_title)).setText(schoolName+"开设专业");
        expListView = (ExpandableListView) findViewById(R.id.exp_lv_content);
        // Set before any adapter exists; children can only be tapped after the callback has set
        // expAdapter.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // The child is found by taking the group bean at groupPosition and reading index
                // childPosition of its specialty list.
                MajorInformationInfo subItemBean = (MajorInformationInfo) ((MajorInformationBaseResBean) expAdapter.getGroup(groupPosition)).getSpecialtyList().get(childPosition);
                L.e("...........subItemBean.getName().............:"+subItemBean.getName());
                MajorDetailsTransBean transBean = new MajorDetailsTransBean();
                Bundle bundle = new Bundle();
                transBean.setId(subItemBean.getId());
                transBean.setMajorName(subItemBean.getName());
                bundle.putSerializable("MajorDetailsTransBean", transBean);
                AsyncTaskUtil.getInstance().startActivity(context, MajorDetailsActivity_028.class, null, bundle);
                // Returning false reports the click as not consumed to the list view.
                return false;
            }
        });
    }

    /**
     * 功能描述：请求网络
     */
    private void initData() {
        RequestBean bean = new RequestBean();
        bean.setMethodname("school/getSpecialtySelectList");
        IdReqBean request = new IdReqBean();
        IdBaseReqBean reqBean = new IdBaseReqBean();
        // The body carries both the current user id and the school id.
        reqBean.setUser_id(user_id);
        reqBean.setId(id);
        request.setBody(reqBean);
        request.setMd5("aaa");
        bean.setBsrqBean(request);

        AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
                callback, true, MajorInformationResBean.class);
    }

    /**
     * 功能描述：请求网络回调
     */
    ICallBack callback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {

            MajorInformationResBean resBean = (MajorInformationResBean) resbean;

            // With a null body no adapter is set, so the list stays empty.
            if (resBean.getBody() != null) {// 获取到了内容
                expAdapter = new MajorInformationExpListAdapter(context,
                        resBean);
                expListView.setAdapter(expAdapter);
            }
        }
    };

}
