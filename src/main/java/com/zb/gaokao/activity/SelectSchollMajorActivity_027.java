/*
 * Lets the user pick one school and up to five majors for a simulated application, then returns
 * those choices to the activity that started it. The PostSimulateRegisterInfo read from the
 * launching Intent is the shared state. The adapter's school and major callbacks write into it and
 * then push it back into the adapter, and Save returns it with RESULT_CODE. Each of the three tab
 * buttons requests the school list again with a different type value, and every non-empty response
 * rebuilds the adapter. Majors fill slots 1 to 5 in click order, and picking a school clears all
 * slots and restarts the count.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SelectSchoolMajorListExpAdapter;
import com.zb.gaokao.model.PostSimulateRegisterInfo;
import com.zb.gaokao.model.SelectSchMajMajorBaseResBean;
import com.zb.gaokao.model.SelectSchMajSchBaseReqBean;
import com.zb.gaokao.model.SelectSchMajSchReqBean;
import com.zb.gaokao.model.SelectSchMajSchoolBaseResBean;
import com.zb.gaokao.model.SelectSchMajSchoolResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择院校专业
 *
 */
public class SelectSchollMajorActivity_027 extends BaseActivity implements View.OnClickListener,
        SelectSchoolMajorListExpAdapter.ChooseAdmitOnClickListener {
    /**
     * Passed to setResult only by the Save handler, after both validation checks pass.
     */
    public static final int RESULT_CODE = 100;                                      // 返回码
    private ExpandableListView expLvContent;                                        // 内容(学校+专业)
    /**
     * Assigned only when the Intent carries the "PostSimulateRegisterInfo" extra; each selection
     * handler mutates this same object and then hands it to adapter.setRegisterBean.
     */
    private PostSimulateRegisterInfo registerBean;                                  // 志愿参数信息
    /**
     * Stays unset until the first response with a non-null body arrives, and is replaced by a new
     * instance on every later successful load.
     */
    private SelectSchoolMajorListExpAdapter adapter;                                // 院校+专业适配器

    /**
     * Receives the result of getSchData; the cast works because SelectSchMajSchoolResBean.class is
     * the type passed to executeInterface.
     */
    ICallBack schCallback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            SelectSchMajSchoolResBean resBean = (SelectSchMajSchoolResBean) resbean;
            // A null body leaves the previous adapter and list contents untouched.
            if (resBean.getBody() != null) {
                adapter = new SelectSchoolMajorListExpAdapter(context,
                        resBean.getBody(), registerBean);
                expLvContent.setAdapter(adapter);
                // Routes school and major clicks back to onChooseAdmitClick and
                // onChooseMajorChecked; each freshly built adapter needs this registration again.
                adapter.getChooseAdmitListener(SelectSchollMajorActivity_027.this);
            }
        }
    };
    /**
     * Holds every school label clicked so far, so that the next school click can reset them all to
     * the unselected look; entries are only added, never removed.
     */
    private List<TextView> tvList = new ArrayList<TextView>();            // 点过的志愿文本
    /**
     * The next major slot to fill, from 1 to 5; once it exceeds 5, onChooseMajorChecked returns
     * early.
     */
    private int chooseMajTimes = 1;                                 // 选专业次数，默认为1，即默认为首次选专业


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the first getSchData call, which reads the inherited kemu_type, score and
        // gx_areadata_id fields.
        getUserInformation();
        getIntentData();
        // Must come before initView, which looks up every view by id in this layout.
        this.setContentViewItem(R.layout.j_activity_select_school_major);
        initView();
        // 加载数据
        getSchData("0", "0", "0");
    }

    // 取值
    private void getIntentData() {
        Intent intent = getIntent();
        // Without this extra, registerBean is never assigned.
        if (intent != null && intent.hasExtra("PostSimulateRegisterInfo")) {
            registerBean = (PostSimulateRegisterInfo) intent.getSerializableExtra("PostSimulateRegisterInfo");
        }
    }


    private void initView() {
        setTitleName("选择院校专业");
        ivBtnRight.setVisibility(View.GONE);
        btnRight.setText("保存");

        // All three tab buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.btn_chongci).setOnClickListener(this);
        findViewById(R.id.btn_wentuo).setOnClickListener(this);
        findViewById(R.id.btn_baodi).setOnClickListener(this);

        expLvContent = (ExpandableListView) findViewById(R.id.exp_lv_content);
        // ExpandableListView Group展开监听，只保留一个展开的Group
        expLvContent.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every group except the one just opened, so at most one school is
                // expanded; the count comes from the adapter built by the last response.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expLvContent.collapseGroup(i);
                    }
                }
            }
        });
        // 标题上的【保存】监听
        btnRightClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks the school first, then only slot 1, because slots fill strictly in order
                // from 1, so an empty slot 1 means no major has been chosen.
                if (registerBean.getColiect_id() == null || "".equals(registerBean.getColiect_id())) {
                    T.showShort(context, "请选择" + registerBean.getType() + "志愿志愿院校");
                } else if (registerBean.getSpecialty_id_1() == null || "".equals(registerBean.getSpecialty_id_1())) {
                    T.showShort(context, "请至少选择一个志愿专业");
                } else {
                    // Returns the mutated bean under the same extra key it arrived with, then
                    // closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("PostSimulateRegisterInfo", registerBean);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        // All three underline views are reset to white first, so that after a tab click exactly
        // one of them is highlighted.
        findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.view_centerLine).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.white));

        // Tabs map to type "0", "1" and "2", while state and fid are always "0"; for example,
        // btn_baodi colours the right line and requests type "2".
        switch (arg0.getId()) {
            // 冲刺
            case R.id.btn_chongci:
                findViewById(R.id.view_leftLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                getSchData("0", "0", "0");
                break;
            // 稳妥
            case R.id.btn_wentuo:
                findViewById(R.id.view_centerLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                getSchData("0", "0", "1");
                break;
            // 保底
            case R.id.btn_baodi:
                findViewById(R.id.view_rightLine).setBackgroundColor(getResources().getColor(R.color.title_bg_color));
                getSchData("0", "0", "2");
                break;

            default:
                break;
        }
    }


    /**
     * 加载数据
     *
     */
    private void getSchData(String state, String fid, String reqType) {
        // The body carries the given state, fid and type together with the inherited kemu_type,
        // score and gx_areadata_id.
        RequestBean bean = new RequestBean();
        bean.setMethodname("specialtyscores/getSchoolZhanye");

        // 组装请求参数
        SelectSchMajSchReqBean request = new SelectSchMajSchReqBean();
        SelectSchMajSchBaseReqBean reqBean = new SelectSchMajSchBaseReqBean();
        reqBean.setFstate(state);
        reqBean.setFid(fid);
        reqBean.setKemu_type(kemu_type);
        reqBean.setScore(score);
        reqBean.setType(reqType);
        reqBean.setGx_areadata_id(gx_areadata_id);
        request.setBody(reqBean);
        bean.setBsrqBean(request);
        // The call runs asynchronously; the list changes only later, when schCallback runs.
        AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, schCallback, true,
                SelectSchMajSchoolResBean.class);
    }


    /**
     * Marks one school as chosen: earlier labels go back to the blue "选为…志愿" text, the clicked
     * label turns red, and every major choice in registerBean is cleared.
     */
    @Override
    public void onChooseAdmitClick(String type, TextView tv, int groupPosition) {
        // 修改此时点击后的TextView
        for (TextView text : tvList) {
            text.setText("选为" + type + "志愿");
            text.setTextAppearance(context, R.style.text_blue_28px);
        }
        // Added only after the reset loop, so the label just clicked is not reset together with
        // the older ones.
        tvList.add(tv);
        tv.setTextAppearance(context, R.style.text_red_28px);
        tv.setText("已选为" + type + "志愿");
        // 重置选专业次数（即本次选择新院校后选专业次数将重新计算）
        chooseMajTimes = 1;

        // 切换志愿院校时，清空之前的志愿专业信息
        SelectSchMajSchoolBaseResBean groupItem = (SelectSchMajSchoolBaseResBean) adapter.getGroup(groupPosition);
        // 设置志愿院校ID、院校名字
        registerBean.setColiect_id(groupItem.getId());
        // Id and name come from the group at groupPosition in the current adapter; the id is what
        // both Save and onChooseMajorChecked test for emptiness.
        registerBean.setColiect_name(groupItem.getName());
        // 记录当前所选择的院校的索引号
        registerBean.setSchGroupPosition(groupPosition);
        // 初始化所有专业选中索引号
        registerBean.setMajChildPosition1(-1);
        // Together with slot 1, all five child positions become -1, meaning that slot holds no
        // major.
        registerBean.setMajChildPosition2(-1);
        registerBean.setMajChildPosition3(-1);
        registerBean.setMajChildPosition4(-1);
        registerBean.setMajChildPosition5(-1);
        // 初始化所有专业ID
        registerBean.setSpecialty_id_1("");
        // Empty id strings count as unset, because Save and the school check treat "" the same as
        // null.
        registerBean.setSpecialty_id_2("");
        registerBean.setSpecialty_id_3("");
        registerBean.setSpecialty_id_4("");
        registerBean.setSpecialty_id_5("");
        // 初始化所有专业名称
        registerBean.setSpecialty_name_1("");
        // Names are cleared as well, so no field still refers to a major of the previous school.
        registerBean.setSpecialty_name_2("");
        registerBean.setSpecialty_name_3("");
        registerBean.setSpecialty_name_4("");
        registerBean.setSpecialty_name_5("");

        // 同步到适配器
        adapter.setRegisterBean(registerBean);
    }


    /**
     * Writes the clicked major into slot chooseMajTimes; for example, the second pick sets the
     * slot-2 id, name and position, labels the box "第2专业", and moves the counter to 3.
     */
    @Override
    public void onChooseMajorChecked(CheckBox cb, boolean isChecked, int groupPosition,
                                     int childPosition) {
        // 选专业时，首先判断志愿院校是否选择了，没有选择院校先选择院校，然后再选专业
        if (registerBean.getColiect_id() == null || registerBean.getColiect_id().equals("")) {
            // No school yet: only a toast appears, and neither the box nor the bean changes.
            T.showShort(context, "请先选择志愿");
        } else {
            // Supplies the id and major name stored in the current slot.
            SelectSchMajMajorBaseResBean childItem = (SelectSchMajMajorBaseResBean) adapter.getChild(
                    groupPosition, childPosition);
            switch (chooseMajTimes) {
                case 1:
                    registerBean.setSpecialty_id_1(childItem.getId());
                    registerBean.setSpecialty_name_1(childItem.getMajorName());
                    registerBean.setMajChildPosition1(childPosition);
                    break;
                case 2:
                    registerBean.setSpecialty_id_2(childItem.getId());
                    registerBean.setSpecialty_name_2(childItem.getMajorName());
                    registerBean.setMajChildPosition2(childPosition);
                    break;
                case 3:
                    registerBean.setSpecialty_id_3(childItem.getId());
                    registerBean.setSpecialty_name_3(childItem.getMajorName());
                    registerBean.setMajChildPosition3(childPosition);
                    break;
                case 4:
                    registerBean.setSpecialty_id_4(childItem.getId());
                    registerBean.setSpecialty_name_4(childItem.getMajorName());
                    registerBean.setMajChildPosition4(childPosition);
                    break;
                case 5:
                    registerBean.setSpecialty_id_5(childItem.getId());
                    registerBean.setSpecialty_name_5(childItem.getMajorName());
                    registerBean.setMajChildPosition5(childPosition);
                    break;
                default:
                    // From the sixth pick on, the method returns before the adapter sync, so
                    // neither the bean nor the checkbox changes.
                    return;
            }

            // 同步到适配器
            adapter.setRegisterBean(registerBean);

            // The box is forced to checked and made red so that it shows its slot number.
            cb.setChecked(true);
            cb.setBackgroundColor(getResources().getColor(R.color.btn_red));// 被选为志愿后的背景
            cb.setText("第" + chooseMajTimes + "专业");
            // 选择一次专业后，此CheckBox不可再点击
            cb.setClickable(false);
            // Incremented after the label is set, so the label shows the slot just filled, not the
            // next one.
            chooseMajTimes++;
        }
    }

}
