/*
 * Shows article categories in a horizontal title strip and the selected category's articles in a
 * pull-to-refresh list, and opens a tapped article in a web view screen. Requests go through
 * AsyncTaskUtil.executeInterface, and the replies come back through ICallBack.updateUI. callback
 * builds the title strip and picks the first category, detailsCallback merges list pages according
 * to listState, and contentCallback starts the article screen for a result. The fields reqType,
 * listState, wvBean and articleContentId carry state from each request to its callback, and
 * onActivityResult can set onResumeTag to stop onResume from rebuilding the view and reloading the
 * titles.
 */
package com.zb.gaokao.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.minking.imagecycleview.ImageCycleView;
import com.zb.gaokao.R;
import com.zb.gaokao.activity.TextWebViewActivity;
import com.zb.gaokao.adapter.ArticleInformationListAdapter;
import com.zb.gaokao.adapter.ArticleTitleListAdapter;
import com.zb.gaokao.appwidget.HorizontalListView;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.appwidget.XListView.IXListViewListener;
import com.zb.gaokao.model.ArticleContentBaseReqBean;
import com.zb.gaokao.model.ArticleContentReqBean;
import com.zb.gaokao.model.ArticleContentResBean;
import com.zb.gaokao.model.ArticleInfo;
import com.zb.gaokao.model.ArticleInformationBaseReqBean;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.ArticleInformationReqBean;
import com.zb.gaokao.model.ArticleInformationResBean;
import com.zb.gaokao.model.WebViewBean;

/**
 * 首页高考指南的fragment
 * 
 */
public class MainGuideFragment_009 extends Fragment implements IXListViewListener{

    /**
     * Kept so that onResume can call initView on it again.
     */
    private View view;

    private HorizontalListView lvTitle;

    private XListView lvContent;

    /**
     * adapterDetails stays null until the first list data arrives; onRefresh and onLoadMore check
     * for that and fall back to a default load.
     */
    private ArticleTitleListAdapter adapterTitle = null; // 标题的适配器
    private ArticleInformationListAdapter adapterDetails = null;// 详情列表的适配器
    private String listState = "0"; // 0默认刷新 1下拉刷新 2上拉加载
    /**
     * Category id sent with list and content requests; it starts as "3", is replaced by the first
     * title's id when titles arrive, and is then replaced by each tapped title's id.
     */
    private String reqType = "3";

    private ImageCycleView mAdView;
    private ImageView ivDefault = null;

    /**
     * Read from preferences in initView, "" when absent, and sent with every list request.
     */
    private String type;
    /**
     * Filled in two steps: the creation time on an item click, then the title, content and share
     * URL in contentCallback.
     */
    private WebViewBean wvBean;
    /**
     * Matched in onActivityResult to recognise results from the article screen.
     */
    public static final int GUIDE_REQUEST_CODE = 10101;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.j_fragment_main_guide, null);
        // initView must run before getTitleData because callback writes into lvTitle and
        // lvContent.
        initView(view);
        getTitleData();

        return view;
    }
    
    /**
     * A response with a null body changes no data, but the refresh and load-more indicators are
     * still stopped.
     */
    ICallBack detailsCallback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
            if (resBean.getBody() != null) {
                if (adapterDetails == null) {
                    adapterDetails = new ArticleInformationListAdapter(
                            getActivity(), resBean);
                    lvContent.setAdapter(adapterDetails);
                    lvContent.setVisibility(View.VISIBLE);
                } else {
                    // The merge follows the fstate of the latest getDetailsData call: "0" replaces
                    // the list, "2" appends, and any other value ("1", pull to refresh) puts the
                    // new items in front.
                    if ("0".equals(listState)) {
                        adapterDetails.replaceData(resBean.getBody());
                    } else if ("2".equals(listState)) {
                        adapterDetails.addData(resBean.getBody());
                    } else {
                        adapterDetails.addDataAtFront(resBean.getBody());
                    }
                }
            }
            lvContent.stopLoadMore();
            lvContent.stopRefresh();
        }
    };
    /**
     * 通过类型和fstate,fid 获取详情列表
     * 
     * fstate 0默认刷新 1下拉刷新 2上拉加载
     * 
     * fid 0刷新，加载上一组最后一条id值
     */
    private void getDetailsData(String fstate,String fid, String fenleiId) {
        // Stored before the request because detailsCallback receives only the response and reads
        // this field to decide how to merge it.
        listState = fstate;
        RequestBean bean = new RequestBean();
        bean.setMethodname("v1/article/getArticleList");
        ArticleInformationReqBean request = new ArticleInformationReqBean();
        ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
        reqBean.setType(type);
        reqBean.setFenleiId(fenleiId);
        reqBean.setFstate(fstate);
        reqBean.setFid(fid);
        request.setBody(reqBean);
        request.setMd5("sssss");
        bean.setBsrqBean(request);
        AsyncTaskUtil.getInstance().executeInterface(getActivity(),null, bean,null,
                detailsCallback, true,ArticleInformationResBean.class);
    }

    ICallBack callback = new ICallBack() {

        @Override
        public void updateUI(Object resbean) {
            ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
            // The title adapter is rebuilt on every title response with the first entry
            // highlighted, and reqType follows that first entry when the list is non-empty.
            if (resBean.getArticleList() != null) {
                adapterTitle = new ArticleTitleListAdapter(getActivity(),
                        resBean);
                adapterTitle.setPositionColor(0);
                if (adapterTitle.getList() != null && adapterTitle.getList().size() > 0) {
                    reqType = ((ArticleInfo) adapterTitle.getList().get(0)).getId();
                }
                lvTitle.setAdapter(adapterTitle);
                lvTitle.setVisibility(View.VISIBLE);
            }
            // Details in the title response replace adapterDetails with a new adapter, so later
            // paging and refreshing work on this list.
            if (resBean.getDetailsList() != null) {
                adapterDetails = new ArticleInformationListAdapter(
                        getActivity(), resBean.getDetailsList());
                lvContent.setAdapter(adapterDetails);
                lvContent.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 通过类型获取标题
     */
    private void getTitleData() {
        RequestBean bean = new RequestBean();
        bean.setMethodname("article/getArticle");
        ArticleInformationReqBean request = new ArticleInformationReqBean();
        ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
        // Titles are always requested with type "1", fstate "0" and fid "0", whatever type is
        // stored.
        reqBean.setType("1");
        reqBean.setFstate("0");
        reqBean.setFid("0");
        request.setBody(reqBean);
        request.setMd5("sssss");
        bean.setBsrqBean(request);
        AsyncTaskUtil.getInstance().executeInterface(getActivity(),null, bean,null, callback,
                false,ArticleInformationResBean.class);
    }

    private void initView(View view) {
        lvTitle = (HorizontalListView) view.findViewById(R.id.lv_title);
        lvTitle.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // A title tap highlights that title, switches reqType and asks for the first page
                // with state "0", so detailsCallback replaces the list.
                adapterTitle.setPositionColor(position);
                reqType = ((ArticleInfo) adapterTitle.getList().get(position)).getId();

                getDetailsData("0", "0", reqType);

            }
        });

        // 详情列表
        lvContent = (XListView) view.findViewById(R.id.lv_content);
        // 设置XListView的监听,下拉刷新和上拉加载更多,
        lvContent.setXListViewListener(this);
        // 设置为可以加载，不然不会回调onLoadMore()方法
        lvContent.setPullLoadEnable(true);
        // 设置为可以刷新，不然不会回调onRefresh()方法
        lvContent.setPullRefreshEnable(true);
        lvContent.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Clicks whose item id is -1 are ignored.
                if (id != -1) {
                    wvBean = new WebViewBean();
                    // The creation time is read through the list's own adapter at position, while
                    // the article id comes from adapterDetails at position - 1; e.g. the first
                    // article row has position 1 and index 0.
                    ArticleInformationInfo bean = (ArticleInformationInfo) parent.getAdapter().getItem(position);
                    wvBean.setCreateTime(bean.getNewsTime());

                    // 列表带有头部视图，数据下标需减一
                    getArticleContent(((ArticleInformationInfo) adapterDetails.getList().get(position - 1)).getId());
                }
            }
        });

        // Read here, so every call to initView, including those from onResume, refreshes it.
        type = getActivity().getSharedPreferences("user_share_preferences",
                Context.MODE_PRIVATE).getString("type", "");

    }
    
    private String articleContentId = "";
    private ICallBack contentCallback = new ICallBack() {
        
        @Override
        public void updateUI(Object resbean) {
            /**
             * @Description: 点击新闻标题列表跳转
             */
            //分享地址 zixunxiangqing
            SharedPreferences mSharePre = getActivity().getSharedPreferences(
                    "user_share_preferences", Context.MODE_PRIVATE);
            
            // The share URL is the stored zixunxiangqing prefix followed by the id saved in
            // getArticleContent, e.g. prefix P and id "15" give P15.
            String shareUrl = mSharePre.getString("zixunxiangqing", "") + articleContentId;
            
            ArticleContentResBean info = (ArticleContentResBean) resbean;
            Bundle bundle = new Bundle();

            // wvBean was created on the item click and already holds the creation time; the
            // response adds the title, the content as remark, and the share URL.
            wvBean.setTitle(info.getTitle());
            wvBean.setRemark(info.getContent());
            wvBean.setShareUrl(shareUrl);
            bundle.putSerializable("WebView", wvBean);
            Intent intent = new Intent(getActivity(), TextWebViewActivity.class);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Started for a result with GUIDE_REQUEST_CODE so that onActivityResult can read the
            // dontResume extra; with FLAG_ACTIVITY_SINGLE_TOP, an instance already on top of the
            // stack is not launched again.
            startActivityForResult(intent, GUIDE_REQUEST_CODE);
        }
    };
    
    /**
     * 获取详情页面数据
     * @param id
     */
    private void getArticleContent(String id) {
        // Saved because contentCallback gets only the response and needs the id to build the share
        // URL.
        articleContentId = id;
        RequestBean bean = new RequestBean();
        bean.setMethodname("article/getArticleContent");
        ArticleContentReqBean request = new ArticleContentReqBean();
        ArticleContentBaseReqBean reqBean = new ArticleContentBaseReqBean();
        // The content request uses the current category in reqType, not the stored type.
        reqBean.setType(reqType);
        reqBean.setId(id + "");
        request.setBody(reqBean);
        bean.setBsrqBean(request);
        AsyncTaskUtil.getInstance().executeInterface(getActivity(), null,bean, null,contentCallback, true,ArticleContentResBean.class);
        
    }

    /**
     * While empty, every onResume rebuilds the view and reloads the titles; once onActivityResult
     * sets a non-empty value, no method here clears it, so later resumes skip the reload.
     */
    public String onResumeTag = "";

    /**
     * 接收详情页返回的dontResume标记
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only results from the article screen with result code 10202 count, and the tag changes
        // only when the dontResume extra is present.
        if (requestCode == GUIDE_REQUEST_CODE && resultCode == 10202) {
            if (data.hasExtra("dontResume")) {
                onResumeTag = data.getStringExtra("dontResume");
            }
        }
    }

    @Override
    public void onRefresh() {
        if (adapterDetails != null && adapterDetails.getList() != null && adapterDetails.getList().size() > 0) {
            // Pull to refresh sends the first item's id with state "1", so the server returns
            // entries newer than it. An empty list repeats the first load.
            getDetailsData("1", ((ArticleInformationInfo) adapterDetails.getList().get(0))
                    .getId(), reqType);
        } else {
            getDetailsData("0", "0", reqType);
        }
        
    }

    @Override
    public void onLoadMore() {
        // Load more sends the last item's id with state "2" so that detailsCallback appends; e.g.
        // with 20 items it uses index 19.
        if (adapterDetails != null && adapterDetails.getList() != null && adapterDetails.getList().size() > 0) {
            getDetailsData("2", ((ArticleInformationInfo) adapterDetails.getList()
                    .get(adapterDetails.getList().size() - 1)).getId(), reqType);
        } else {
            getDetailsData("0", "0", reqType);
        }
        
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreateView, so on first display the view is set up and
        // the titles are requested a second time.
        if (onResumeTag.equals("")) {
            initView(view);
            getTitleData();
        }
    }
    
}
