/*
 * Shows a horizontal strip of article categories above a pull-to-refresh article list, and opens
 * an article's text in a web view. Creation requests the categories, and `callback` fills the
 * strip and, if the response carries one, the list. Tapping a category, pulling to refresh and
 * loading more all go through `getDetailsData`, which stores a state code in `listState` that
 * `detailsCallback` reads to replace, prepend or append rows. Tapping an article records its time
 * in the shared `wvBean`, requests its content, and `contentCallback` completes `wvBean` and
 * starts `TextWebViewActivity`.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ArticleInformationListAdapter;
import com.zb.gaokao.adapter.ArticleTitleListAdapter;
import com.zb.gaokao.appwidget.HorizontalListView;
import com.zb.gaokao.appwidget.XListView;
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
 * @类说明: 高考资讯
 */
public class GKInformationActivity_042 extends BaseActivity implements XListView.IXListViewListener {
	private HorizontalListView lvTitle;
	private XListView lvContent;
	private ArticleTitleListAdapter adapterTitle = null;
	private ArticleInformationListAdapter adapterDetails = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_gk_information);
		// initView must run before getTitleData, because the title callback sets adapters on the
		// views that initView looks up.
		initView();
		getTitleData();
	}

	private void initView() {
		setTitleName("高考资讯");
		lvTitle = (HorizontalListView) findViewById(R.id.lv_title);
		lvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Highlights the tapped category and stores its id in reqType, so later refresh
				// and load-more requests stay in this category. State "0" with fid "0" asks for a
				// fresh list that replaces the current rows.
				adapterTitle.setPositionColor(position);
				reqType = ((ArticleInfo) adapterTitle.getList().get(position)).getId();
				getDetailsData("0","0",reqType);
			}
		});
		lvContent = (XListView) findViewById(R.id.lv_content);
		lvContent.setXListViewListener(this);
		lvContent.setPullLoadEnable(true);
		lvContent.setPullRefreshEnable(true);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only rows whose id is not -1 open an article.
				if(id != -1){
					// One WebViewBean is reused across taps. The news time is set here, and
					// contentCallback adds the title, body and share URL later.
					if(wvBean == null){
						wvBean = new WebViewBean();
					}
					ArticleInformationInfo itemBean = (ArticleInformationInfo) parent.getAdapter().getItem(position);
					wvBean.setCreateTime(itemBean.getNewsTime());
					getArticleContent(((ArticleInformationInfo) parent.getAdapter().getItem(position)).getId());
					
				}
			}
		});
	}

	/**
	 * listState holds the code of the last list request: "0" replace, "1" refresh, "2" load more.
	 * reqType is the category id sent with list requests until a category is tapped.
	 */
	private String listState = "0";
	private String reqType = "3";
	private WebViewBean wvBean = null;
	private void getArticleContent(String id) {
		// Kept in a field so contentCallback can add the id to the share URL once the response
		// arrives.
		articleContentId = id;
		RequestBean bean = new RequestBean();
		bean.setMethodname("article/getArticleContent");
		ArticleContentReqBean request = new ArticleContentReqBean();
		ArticleContentBaseReqBean reqBean = new ArticleContentBaseReqBean();
		reqBean.setId(id);
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, contentCallback, true, ArticleContentResBean.class);
	}
	private String articleContentId = "";
	private ICallBack contentCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ArticleContentResBean resBean = (ArticleContentResBean) resbean;
			Bundle bundle = new Bundle();
			wvBean.setTitle(resBean.getTitle());
			wvBean.setRemark(resBean.getContent());
			// The share URL is newsDetailsUrl followed directly by the article id, with no
			// separator added.
			wvBean.setShareUrl(newsDetailsUrl+articleContentId);
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(context, TextWebViewActivity.class, null, bundle);
		}
	};
	private void getDetailsData( String state ,String fid, String fenleiId) {
		// Stored before the request is sent so that detailsCallback knows how to merge the
		// response. fid is the id of the article that bounds the requested page.
		listState = state;
		RequestBean bean = new RequestBean();
		bean.setMethodname("article/getArticleList");
		ArticleInformationReqBean request = new ArticleInformationReqBean();
		ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
		reqBean.setType(type);
		reqBean.setFenleiId(fenleiId);
		reqBean.setFstate(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		request.setMd5("sssss");
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, detailsCallback, true, ArticleInformationResBean.class);
	}
	private void getTitleData() {
		RequestBean bean = new RequestBean();
		bean.setMethodname("article/getArticle");
		ArticleInformationReqBean request = new ArticleInformationReqBean();
		ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
		// The category request uses type "2" and starts from state "0" and fid "0".
		reqBean.setType("2");
		reqBean.setFstate("0");
		reqBean.setFid("0");
		request.setBody(reqBean);
		request.setMd5("sssss");
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, true, ArticleInformationResBean.class);
	}

	ICallBack detailsCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			// Both pull indicators are stopped on every response, whichever gesture started it, so
			// they end even when the body is null.
			lvContent.stopLoadMore();
			lvContent.stopRefresh();
			ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
			if (resBean.getBody() != null) {
				// The first response builds the adapter from the whole bean. After that, "0"
				// replaces the rows, "2" appends them, and any other state, in practice "1", puts
				// them in front.
				if (adapterDetails == null) {
					adapterDetails = new ArticleInformationListAdapter(context, resBean);
					lvContent.setAdapter(adapterDetails);
					lvContent.setVisibility(View.VISIBLE);
				} else {
					if ("0".equals(listState)) {
						adapterDetails.replaceData(resBean.getBody());
					} else if ("2".equals(listState)) {
						adapterDetails.addData(resBean.getBody());
					} else {
						adapterDetails.addDataAtFront(resBean.getBody());
					}
				}
			}

		}
	};
	ICallBack callback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
			// The two parts of the response are checked separately, so a response with only
			// categories leaves the list untouched.
			if (resBean.getArticleList() != null) {
				adapterTitle = new ArticleTitleListAdapter(context, resBean);
				adapterTitle.setPositionColor(0);
				lvTitle.setAdapter(adapterTitle);
				lvTitle.setVisibility(View.VISIBLE);
			}
			if (resBean.getDetailsList() != null) {
				adapterDetails = new ArticleInformationListAdapter(context, resBean.getDetailsList());
				lvContent.setAdapter(adapterDetails);
				lvContent.setVisibility(View.VISIBLE);
			}

		}
	};

	@Override
	public void onRefresh() {
		// With rows present, a refresh sends state "1" and the id of the first row. If the first
		// row's id is "120", the call is getDetailsData("1", "120", reqType) and the results are
		// prepended. An empty or absent list falls back to a full "0" load.
		if (adapterDetails != null && adapterDetails.getList() != null && adapterDetails.getList().size() > 0) {
			getDetailsData("1",((ArticleInformationInfo) adapterDetails.getList().get( 0)).getId(),reqType);
		} else {
			getDetailsData("0","0",reqType);
		}
	}

	@Override
	public void onLoadMore() {
		// Load more sends state "2" and the id of the last row. With 10 rows it reads index 9, and
		// the results are appended at the end.
		if (adapterDetails != null && adapterDetails.getList() != null && adapterDetails.getList().size() > 0) {
			getDetailsData("2",((ArticleInformationInfo) adapterDetails.getList().get(adapterDetails.getList().size() - 1)).getId(),reqType);
		} else {
			getDetailsData("0","0",reqType);
		}
	}

}
