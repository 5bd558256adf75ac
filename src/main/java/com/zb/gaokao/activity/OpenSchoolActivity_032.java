/*
 * Lists the schools that offer one major, with pull-to-refresh and load-more paging. The major's
 * id and name come from a MajorDetailsTransBean in the Intent; getData posts them with an anchor
 * id and a state flag, and the single callback uses the flag kept in listState to decide whether
 * new rows replace, follow or precede the adapter's rows. The first non-null response creates the
 * adapter, and the header then shows its row count. Tapping a row opens
 * SchoolIntroductionActivity_033 with that school's id, name and state.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.SchoolTableListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.MajorDetailsTransBean;
import com.zb.gaokao.model.SchoolIdentifyBaseReqBean;
import com.zb.gaokao.model.SchoolIdentifyReqBean;
import com.zb.gaokao.model.SchoolIntroductionTransBean;
import com.zb.gaokao.model.SchoolTableBaseResBean;
import com.zb.gaokao.model.SchoolTableResBean;

/**
 * 开设院校
 *
 */
public class OpenSchoolActivity_032 extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener{
    
    /**
     * listState holds the flag of the most recent request so the shared callback knows how to
     * merge its rows; each getData call overwrites it.
     */
    private String majorName, majorId, listState;
    private XListView listView;
    private SchoolTableListAdapter adapter;
    private TextView tvOpenSchool, tvMajorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserInformation();
        // Must run before initView, which writes majorName into the header; without the extra,
        // majorId and majorName stay null.
        getIntentData();
        setContentViewItem(R.layout.j_activity_open_school);
        initView();
        // Anchor "0" with state "0" is the first page, whose rows replace any list.
        getData("0","0");
    }

    private void initView() {
        setTitleName("开设院校");
        listView = (XListView) findViewById(R.id.lv_content);
        tvOpenSchool = (TextView) findViewById(R.id.tv_school_name);
        tvMajorName = (TextView) findViewById(R.id.tv_major_name);
        tvMajorName.setText("专业名称："+majorName);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void getIntentData(){
        Bundle bundle = getIntent().getExtras();
        // The extra is cast straight to MajorDetailsTransBean, so any other type stored under this
        // key throws ClassCastException.
        if (null != bundle && bundle.containsKey("MajorDetailsTransBean")) {
        	MajorDetailsTransBean transBean = (MajorDetailsTransBean)bundle.get("MajorDetailsTransBean");
        	majorId = transBean.getId();
        	majorName = transBean.getMajorName();
        	L.e("...................MajorDetailsActivity_028.....getIntent.....id........." + majorId);
        	L.e("...................MajorDetailsActivity_028.....getIntent.....Name........." + majorName);
        }
    }

    /**
     * fid is the id of a row already on screen used as the paging anchor; callers pass state "0"
     * for a full load, "1" for refresh and "2" for load more.
     */
    private void getData(String fid,String state) {
        listState = state;
        RequestBean rb = new RequestBean();
        rb.setMethodname("school/getSchoolBySpec");
        SchoolIdentifyReqBean request = new SchoolIdentifyReqBean();
        SchoolIdentifyBaseReqBean reqBean = new SchoolIdentifyBaseReqBean();
        reqBean.setUser_id(user_id);
        reqBean.setSpecialId(majorId);
        reqBean.setFid(fid);
        reqBean.setFstate(state);
        request.setBody(reqBean);
        rb.setBsrqBean(request);
        AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, SchoolTableResBean.class);
    }

    ICallBack callback = new ICallBack() {
        @Override
        public void updateUI(Object response) {
            // Both loading indicators are stopped before the body check, so the list resets even
            // when the reply has no body.
            listView.stopLoadMore();
            listView.stopRefresh();
            SchoolTableResBean resBean = (SchoolTableResBean) response;
            if (resBean.getBody() != null) {
                // The first non-null body builds the adapter from the whole response, whatever
                // listState says.
                if(adapter == null){
                    adapter = new SchoolTableListAdapter(context,resBean);
                    listView.setAdapter(adapter);
                }else{
                    // Example: after load more, listState is "2" and the rows are appended; after
                    // a refresh it is "1", which falls to the last branch and puts them before the
                    // current first row.
                    if("0".equals(listState)){
                        adapter.replaceData(resBean.getBody());
                    }else if("2".equals(listState)){
                        adapter.addData(resBean.getBody());
                    }else{
                        adapter.addDataAtFront(resBean.getBody());
                    }
                }
                // The label counts every row in the adapter after merging, not only the rows of
                // this reply.
                tvOpenSchool.setText("开设院校"+adapter.getCount()+"个");
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        SchoolIntroductionTransBean schoolTransBean = new SchoolIntroductionTransBean();
        // The tapped row's id, name and state are copied into a Serializable bean that the next
        // screen reads from the bundle.
        schoolTransBean.setId(((SchoolTableBaseResBean) arg0.getAdapter().getItem(arg2)).getId());
        schoolTransBean.setSchoolName(((SchoolTableBaseResBean) arg0.getAdapter().getItem(arg2)).getName());
        schoolTransBean.setState(((SchoolTableBaseResBean) arg0.getAdapter().getItem(arg2)).getState());
        L.e("........arg2..................." + arg2 + ".................");
        L.e("........arg3..................." + arg3 + ".................");
        L.e("........id..................." + ((SchoolTableBaseResBean) arg0.getAdapter().getItem(arg2)).getId() + ".................");
        Bundle bundle = new Bundle();
        bundle.putSerializable("SchoolIntroductionTransBean",schoolTransBean);
        AsyncTaskUtil.getInstance().startActivity(context, SchoolIntroductionActivity_033.class, null, bundle);
    }

    @Override
    public void onRefresh() {
        if(adapter != null && adapter.getList() != null && adapter.getList().size() > 0){
        	// Refresh asks for rows relative to the first id shown; an empty list repeats the
        	// first load.
        	getData(((SchoolTableBaseResBean) adapter.getList().get(0)).getId(),"1");
        } else {
        	getData("0","0");
        }
    }

    @Override
    public void onLoadMore() {
        if(adapter != null && adapter.getList() != null && adapter.getList().size() > 0){
        	// Load more anchors on the last row's id with state "2"; an empty or missing list
        	// falls back to the first load.
        	getData(((SchoolTableBaseResBean) adapter.getList().get(adapter.getList().size() - 1)).getId(),"2");
        } else {
        	getData("0","0");
        }
    }
}
