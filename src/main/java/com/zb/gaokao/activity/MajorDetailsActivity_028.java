/*
 * Shows the details of one major. The id and name are taken from a MajorDetailsTransBean extra,
 * the name becomes the title, and an asynchronous "specialtyabout/getSpecialtyAbout" request with
 * that id fills a WebView through the callback. The callback keeps the response in resBean, which
 * the schools button checks before opening the list of schools that offer the major, passing the
 * same id and name.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.MajorDetailBaseReqBean;
import com.zb.gaokao.model.MajorDetailReqBean;
import com.zb.gaokao.model.MajorDetailResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;

/**
 * 功能描述：专业详情界面
 */
public class MajorDetailsActivity_028 extends BaseActivity {
    /**
     * Stays null when the intent lacks the extra, and the request is then sent with a null id.
     */
    private String id; // 专业详情的ID
    private String majorName; // 专业名称
    /**
     * Null until the callback runs; onSchoolSelectClick treats null, or a null body, as no data.
     */
    private MajorDetailResBean resBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.j_activity_major_details);
        // Must run before initView and initData, which read majorName and id.
        getBundleData();
        initView();
        initData();
    }

    /**
     * 功能描述：初始化界面
     */
    private void initView() {
        // 设置在TitleBar上的专业名称
        setTitleName(majorName);
    }

    /**
     * 功能描述：从Bundle里获取传递的数据
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        // Skips the read when there are no extras or no such key; the bean itself is used without
        // a null check.
        if (bundle != null && bundle.containsKey("MajorDetailsTransBean")) {
            MajorDetailsTransBean transBean = (MajorDetailsTransBean) bundle
                    .get("MajorDetailsTransBean");
            id = transBean.getId();
            majorName = transBean.getMajorName();
            L.e("...................MajorDetailsActivity_028.....getIntent.....id........."
                    + id);
            L.e("...................MajorDetailsActivity_028.....getIntent.....Name........."
                    + majorName);
        }
    }

    /**
     * 功能描述：查看开设专业的学校按钮点击事件
     */
    public void onSchoolSelectClick(View v) {
        // A tap before the response arrives, or after a response with no body, shows a message
        // instead of opening the school list.
        if (resBean == null || resBean.getBody() == null) {
            T.showShort(context, "暂无相关信息");
        } else {
            MajorDetailsTransBean transBean = new MajorDetailsTransBean();
            Bundle bundle = new Bundle();
            transBean.setId(id);
            transBean.setMajorName(majorName);
            bundle.putSerializable("MajorDetailsTransBean", transBean);
            AsyncTaskUtil.getInstance().startActivity(context,
                    OpenSchoolActivity_032.class, null, bundle);
        }
    }

    /**
     * 功能描述：请求网络
     */
    private void initData() {
        RequestBean rb = new RequestBean();
        rb.setMethodname("specialtyabout/getSpecialtyAbout");
        MajorDetailReqBean request = new MajorDetailReqBean();
        MajorDetailBaseReqBean reqBean = new MajorDetailBaseReqBean();
        reqBean.setId(id);
        request.setBody(reqBean);
        rb.setBsrqBean(request);
        // The response class tells the utility which bean type to build; that bean reaches
        // callback.updateUI.
        AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
                callback, true, MajorDetailResBean.class);
    }

    /**
     * 功能描述：请求网络回调
     */
    ICallBack callback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            WebView wvContent = (WebView) findViewById(R.id.wv_content);
            // Kept in the field so the schools button can check it later.
            resBean = (MajorDetailResBean) resbean;

            // A response with no body shows fixed placeholder text, with its charset given in the
            // MIME type.
            if (resBean.getBody() == null) {
                wvContent.loadData("暂无相关信息", "text/html; charset=UTF-8", null);
            } else {
                // Sets the default encoding only on this path; the placeholder path relies on the
                // charset given in the MIME type. The content is passed as raw HTML text in UTF-8,
                // not percent-encoded or base64 data.
                wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
                wvContent.loadDataWithBaseURL(null, resBean.getBody().getContent(),
                        "text/html", "UTF-8", null);
            }
        }
    };
}
