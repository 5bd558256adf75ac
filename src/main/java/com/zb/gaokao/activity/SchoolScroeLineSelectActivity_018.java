/*
 * Lets the user look up either school score lines or major score lines in one screen, switching
 * between the two with the radio group in the title bar. onCreate loads the saved user data,
 * starts the year drop-down request, reads the launch tag, and builds the views. A search goes
 * through getData, which sends one of two requests depending on isSchoolLine. The matching
 * callback then replaces, prepends or appends rows according to listState. Pull-to-refresh and
 * load-more reuse getData with the id of the first or last row. Tapping a major row opens its
 * detail screen.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ordermeal.bean.BaseResponseBean;
import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.MajorLineCheckListAdapter;
import com.zb.gaokao.adapter.SchoolLineCheckListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.DropListBaseResBean;
import com.zb.gaokao.model.GetDropListBaseResBean;
import com.zb.gaokao.model.GetDropListResBean;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.MajorScoreLineBaseReqBean;
import com.zb.gaokao.model.MajorScoreLineReqBean;
import com.zb.gaokao.model.MajorlScoreLineBaseResBean;
import com.zb.gaokao.model.MajorlScoreLineResBean;
import com.zb.gaokao.model.SchoolScoreLineBaseReqBean;
import com.zb.gaokao.model.SchoolScoreLineBaseResBean;
import com.zb.gaokao.model.SchoolScoreLineReqBean;
import com.zb.gaokao.model.SchoolScoreLineResBean;

import java.util.ArrayList;
import java.util.List;

import org.belnevio.ordermeal.business.DialogUtil;
import org.belnevio.ordermeal.userface.DialogCallBackRes;

/**
 * 院校/专业分数线查询
 */
public class SchoolScroeLineSelectActivity_018 extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    /**
     * Extras key read by getBundleData; its value decides which mode the screen starts in.
     */
    public static final String BundleTag = "SchoolScroeLineSelect";

    /**
     * Only this value of the BundleTag extra starts in school mode; any other value, including the
     * default "normal", starts in major mode.
     */
    public static final String IS_SCH_LINE_CHECK = "IS_SCH_LINE_CHECK";
    public static final String IS_MAJ_LINE_CHECK = "IS_MAJ_LINE_CHECK";
    private XListView lvScoreLine;
    private Button btnArt, btnSci;
    private EditText schoolName;
    private String schoolUserName;
    /**
     * Filled by yearCallback and stays null until that response arrives with a body.
     */
    private List<DropListBaseResBean> yearList;
    private boolean isSchoolLine = true;//是否院校分数线，true院校分数线，false是专业分数线
    private SchoolLineCheckListAdapter adapterSchool;//院校分数线查询数据集合
    private MajorLineCheckListAdapter adapterMajor;//专业分数线查询数据集合
    /**
     * State of the most recent request ("0", "1" or "2"). The callbacks read it when the response
     * arrives, not when the request was sent.
     */
    private String listState;
    /**
     * Year name taken from the year picker; empty or the placeholder "年份" counts as no year
     * chosen.
     */
    private String year = "";
    private RelativeLayout layYear;
    private String tag = "normal";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserInformation();//获取保存的用户信息
        // The year list is requested before any view exists; yearCallback only fills yearList and
        // never touches views, so this order works.
        initDropListData("6", context, yearCallback);//获取年份下拉列表数据
        // Must run before initView, which reads tag to choose the starting mode.
        getBundleData();
        // The layout has to be set before initView, because initView looks up views with
        // findViewById.
        setContentViewItem(R.layout.j_activity_school_score_line_select);
        initView();
    }

    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey(BundleTag)){
            tag = bundle.getString(BundleTag);
            L.e("........tag............" + tag);
        }
    }

    private void initView() {
        //初始化控件列表
        lvScoreLine = (XListView) findViewById(R.id.lv_score_line);
        lvScoreLine.setOnItemClickListener(this);
        lvScoreLine.setXListViewListener(this);
        lvScoreLine.setPullLoadEnable(true);
        lvScoreLine.setPullRefreshEnable(true);
        //初始化控件列表头
        View header = LayoutInflater.from(context).inflate(R.layout.j_activity_school_score_line_select_header, null);
        // The header is part of the list, so adapter positions include it; onItemClick resolves
        // rows through the list's own adapter to allow for this.
        lvScoreLine.addHeaderView(header);
        layYear = (RelativeLayout) header.findViewById(R.id.lay_year);
        // The name box is looked up from the activity layout, not from the header.
        schoolName = (EditText) findViewById(R.id.et_school_name);
        btnArt = (Button) header.findViewById(R.id.btn_art_choose);
        btnSci = (Button) header.findViewById(R.id.btn_sci_choose);
        // 院校/专业分数线切换
        rbLeft.setText("院校分数线");
        rbRight.setText("专业分数线");
        rgXuanZe.setVisibility(View.VISIBLE);
        // The cases are the ids of the two radio buttons, not the btnArt/btnSci fields. Switching
        // mode swaps the adapter, which stays null until the first reply in that mode arrives, so
        // the list shows empty until then.
        rgXuanZe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case com.zb.gaokao.R.id.btnArt:
                        // The school request sends no year, so the year row is hidden in school
                        // mode.
                        layYear.setVisibility(View.GONE);
                        isSchoolLine = true;
                        lvScoreLine.setAdapter(adapterSchool);
                        break;
                    case com.zb.gaokao.R.id.btnSci:
                        layYear.setVisibility(View.VISIBLE);
                        isSchoolLine = false;
                        lvScoreLine.setAdapter(adapterMajor);
                        break;
                }
            }
        });
        if(tag.equals(IS_SCH_LINE_CHECK)) {
            // check() fires the listener, which already applies these settings; the next lines set
            // the same values again directly.
            rgXuanZe.check(R.id.btnArt);
            layYear.setVisibility(View.GONE);
            isSchoolLine = true;//是否院校分数线，true院校分数线，false是专业分数线
            lvScoreLine.setAdapter(adapterSchool);
        }else {
            // Through the listener this shows the year row, sets isSchoolLine to false and sets
            // adapterMajor, which is still null here.
            rgXuanZe.check(R.id.btnSci);
        }

        // The area is cleared on every start, so a search is rejected until proCall stores a
        // province.
        gx_areadata_id = "";

        // 文理科
        if("2".equals(kemu_type)) {
            onSciClick(btnSci);
        }else {
            kemu_type = "1";
            onArtClick(btnArt);
        }
    }

    /**
     * 文理科点击
     * */
    // 文科按钮的监听事件
    public void onArtClick(View v) {
        // Marks the arts button as selected and greys out the science button; onSciClick does the
        // reverse.
        btnArt.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
        btnArt.setTextAppearance(context, R.style.text_white_30px);
        btnSci.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
        btnSci.setTextAppearance(context, R.style.text_gray_30px);
        // 文理科标记 1为文科 2为理科
        kemu_type = "1";
    }

    // 理科按钮的监听事件
    public void onSciClick(View v) {
        btnSci.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
        btnSci.setTextAppearance(context, R.style.text_white_30px);
        btnArt.setBackgroundColor(getResources().getColor(R.color.btn_gray_pressed));
        btnArt.setTextAppearance(context, R.style.text_gray_30px);
        // 文理科标记 1为文科 2为理科
        kemu_type = "2";
    }

    /**
     * 选择地区
     * */
    // 选择地区监听
    public void onChooseAreaClick(View v) {
        // The picked province is delivered to proCall, which sets gx_areadata_id and the area
        // label.
        DialogUtil.getInstance().selectProvinceDialog("请选择院校归属地", context, proLists, proCall);
    }

    public void onYearChooseClick(View v) {
        // yearList is still null if the year request has not returned or returned no body.
        DialogUtil.getInstance().showDropListDialog("", context, yearList, yearCall);
    }
    /**
     * 删除文本框中的内容
     */
    public void onLayDeleteClick(View v) {
        schoolName.setText("");
        schoolName.clearFocus();
        // btnClose is only hidden here; this method does not show it again.
        btnClose.setVisibility(View.GONE);
    }

    // 查询
    public void onSchoolSearchClick(View v) {
        schoolUserName = schoolName.getText().toString().trim();
        // The area is checked first, so with no area and no name only the area message shows; "1"
        // is also treated as no area chosen.
        if (gx_areadata_id.equals("") || gx_areadata_id.equals("1")) {
            T.showShort(context, "请选择地区");
        } else if ("".equals(schoolUserName)) {
            T.showShort(context, "请输入院校名称");
        } else {
            // A new search always starts fresh: fid "0", state "0", which makes the callback
            // replace the whole list.
            getData("0", "0");
        }
    }

    private void getData(String fid, String state) {
        // Set before the request so the callback knows whether to replace, prepend or append.
        listState = state;
        RequestBean rb = new RequestBean();
        if (isSchoolLine) {//查询院校分数线
            rb.setMethodname("specialtyscores/getSchoolScores");

            SchoolScoreLineReqBean request = new SchoolScoreLineReqBean();
            SchoolScoreLineBaseReqBean reqBean = new SchoolScoreLineBaseReqBean();
            reqBean.setName(schoolUserName);
            reqBean.setGx_areadata_id(gx_areadata_id);
            reqBean.setKemu_type(kemu_type);
            reqBean.setFstate(state);// 0首次查询，1查询fid前边新增加的，2查询fid后边新增加的
            reqBean.setFid(fid);
            request.setBody(reqBean);
            rb.setBsrqBean(request);

            AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, schoolCallback, true, SchoolScoreLineResBean.class);
        } else {//查询专业分数线
            // Major mode requires a year. Both indicators are stopped because this path can be
            // reached from refresh, load-more or a search.
            if ("".equals(year) || "年份".equals(year)) {
                T.showShort(context, "请选择年份");
                lvScoreLine.stopLoadMore();
                lvScoreLine.stopRefresh();
            } else {
                rb.setMethodname("specialtyscores/getSpecialtyscores");

                MajorScoreLineReqBean request = new MajorScoreLineReqBean();
                MajorScoreLineBaseReqBean reqBean = new MajorScoreLineBaseReqBean();
                // The major request carries the same choices under different field names, plus
                // user_id and the chosen year name.
                reqBean.setUser_id(user_id);
                reqBean.setWenLi(kemu_type);
                reqBean.setProvinceId(gx_areadata_id);
                reqBean.setName(schoolUserName);
                reqBean.setYear(year);
                reqBean.setFid(fid);
                reqBean.setFstate(state);// 0首次查询，1查询fid前边新增加的，2查询fid后边新增加的
                request.setBody(reqBean);
                request.setMd5("aaa");
                rb.setBsrqBean(request);

                AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, majorCallback, true, MajorlScoreLineResBean.class);
            }
        }

    }

    /**
     * 获取下拉列表数据返回方法
     */
    ICallBack yearCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            // Each reply builds a new list, mapping code to id and name to name. A null reply or
            // body keeps the previous yearList.
            GetDropListResBean resBean = (GetDropListResBean) resbean;// 获取服务端返回对象
            if (resBean != null && resBean.getBody() != null) {
                yearList = new ArrayList<DropListBaseResBean>();
                for (GetDropListBaseResBean baseResBean : resBean.getBody()) {
                    DropListBaseResBean itemBean = new DropListBaseResBean();
                    itemBean.setId(baseResBean.getCode());
                    itemBean.setName(baseResBean.getName());
                    yearList.add(itemBean);
                }
            }
        }
    };

    /**
     * 省下拉列表回调
     */
    DialogCallBackRes proCall = new DialogCallBackRes() {
        @Override
        public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {
            // The province id becomes the area filter for both request types.
            gx_areadata_id = dropListBaseResBean.getId();
            ((TextView) findViewById(R.id.tv_area_choose)).setText(dropListBaseResBean.getName());
        }

        @Override
        public void upDateUI(BaseResponseBean bean, int code) {
        }
    };

    /**
     * year下拉列表回调
     */
    DialogCallBackRes yearCall = new DialogCallBackRes() {
        @Override
        public void upDateUI(DropListBaseResBean dropListBaseResBean, int code, int position) {
            ((TextView) findViewById(R.id.tv_year)).setText(dropListBaseResBean.getName());
            // The name is stored, not the id, and getData sends this name as the year.
            year = dropListBaseResBean.getName();
        }

        @Override
        public void upDateUI(BaseResponseBean bean, int code) {
        }
    };

    /**
     * 院校分数线查询回调
     */
    ICallBack schoolCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            // The indicators are stopped before the body is checked, so a reply with no body still
            // ends the spinner.
            lvScoreLine.stopLoadMore();
            lvScoreLine.stopRefresh();

            SchoolScoreLineResBean resBean = (SchoolScoreLineResBean) resbean;// 获取服务端返回对象
            if (resBean.getBody() != null) {
                // The adapter is created lazily from the first reply and attached, then filled by
                // the branch below like any later reply.
                if (adapterSchool == null) {// 第一次创建
                    adapterSchool = new SchoolLineCheckListAdapter(context,resBean);
                    lvScoreLine.setAdapter(adapterSchool);
                }
                // "0" replaces, "2" appends and any other state ("1" from refresh) prepends. For
                // example, a load-more with the last row's id arrives as "2" and is added to the
                // end.
                if ("0".equals(listState)) {
                    adapterSchool.replaceData(resBean.getBody());
                } else if ("2".equals(listState)) {
                    adapterSchool.addData(resBean.getBody());
                } else {
                    adapterSchool.addDataAtFront(resBean.getBody());
                }
            }
        }
    };
    /**
     * 专业分数线查询回调
     */
    ICallBack majorCallback = new ICallBack() {
        @Override
        public void updateUI(Object resbean) {
            lvScoreLine.stopLoadMore();
            lvScoreLine.stopRefresh();

            MajorlScoreLineResBean resBean = (MajorlScoreLineResBean) resbean;// 获取服务端返回对象
            if (resBean.getBody() != null) {
                // Same flow as the school callback, using the major adapter and major response
                // type.
                if (adapterMajor == null) {// 第一次创建
                    adapterMajor = new MajorLineCheckListAdapter(context,resBean);
                    lvScoreLine.setAdapter(adapterMajor);
                }
                if ("0".equals(listState)) {
                    adapterMajor.replaceData(resBean.getBody());
                } else if ("2".equals(listState)) {
                    adapterMajor.addData(resBean.getBody());
                } else {
                    adapterMajor.addDataAtFront(resBean.getBody());
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // A pull-down asks for rows newer than the first item, sending its id with state "1". An
        // empty or missing list sends nothing and stops the refresh indicator.
        listState = "1";
        if (isSchoolLine) {
            if (adapterSchool == null || adapterSchool.getList().size() == 0) {
                lvScoreLine.stopRefresh();
                return;
            }
            getData(((SchoolScoreLineBaseResBean) adapterSchool.getList().get(0)).getId(), listState);
        } else {
            if (adapterMajor == null || adapterMajor.getList().size() == 0) {
                lvScoreLine.stopRefresh();
                return;
            }
            getData(((MajorlScoreLineBaseResBean) adapterMajor.getList().get(0)).getId(), listState);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for rows after the last item. With 20 rows, the id of row 19 is sent with state
        // "2"; an empty or missing list sends nothing and stops the indicator.
        listState = "2";
        if (isSchoolLine) {
            if (adapterSchool == null || adapterSchool.getList().size() <= 0) {
                lvScoreLine.stopLoadMore();
                return;
            }
            getData(((SchoolScoreLineBaseResBean) adapterSchool.getList().get(adapterSchool.getList().size() - 1)).getId(), listState);
        } else {
            if (adapterMajor == null || adapterMajor.getList().size() <= 0) {
                lvScoreLine.stopLoadMore();
                return;
            }
            getData(((MajorlScoreLineBaseResBean) adapterMajor.getList().get(adapterMajor.getList().size() - 1)).getId(), listState);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // 点击进入专业详情
        if (!isSchoolLine) {
            if (adapterMajor == null || adapterMajor.getList().size() == 0) {
                return;
            }else {
                MajorDetailsTransBean transBean = new MajorDetailsTransBean();
                Bundle bundle = new Bundle();
                // Resolving through arg0's adapter accounts for the header offset; for a header
                // row, getItem returns the null data it was added with, and the next check returns
                // early.
                MajorlScoreLineBaseResBean item = (MajorlScoreLineBaseResBean)((Adapter)arg0.getAdapter()).getItem(arg2);
                if (item == null) {
                    return;
                }
                transBean.setId(item.getId());
                transBean.setMajorName(item.getName());
                // MajorDetailsActivity_028 receives only the major's id and name, under this key.
                bundle.putSerializable("MajorDetailsTransBean", transBean);
                AsyncTaskUtil.getInstance().startActivity(context,
                        MajorDetailsActivity_028.class, null, bundle);
            }
        }
    }
}
