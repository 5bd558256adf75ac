/*
 * Shows the days left until the exam with a progress ring as a list header, above a
 * pull-to-refresh article list. initData(state, fid) drives all list loads: "0" with fid "0" is
 * the first page, "1" refreshes from the first item's id and "2" loads more from the last item's
 * id. listState remembers the mode so the shared callback knows whether to replace, prepend or
 * append. Tapping an article fills wvBean with its time, fetches its content, then opens
 * TextWebViewActivity with the filled bean.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.L;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.ArticleInformationListAdapter;
import com.zb.gaokao.appwidget.RoundProgressBar;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.ArticleContentBaseReqBean;
import com.zb.gaokao.model.ArticleContentReqBean;
import com.zb.gaokao.model.ArticleContentResBean;
import com.zb.gaokao.model.ArticleInformationBaseReqBean;
import com.zb.gaokao.model.ArticleInformationInfo;
import com.zb.gaokao.model.ArticleInformationReqBean;
import com.zb.gaokao.model.ArticleInformationResBean;
import com.zb.gaokao.model.WebViewBean;

import org.belnevio.ordermeal.utils.DateUtil;

/**
 * 倒计时
 */
public class CountDownActivity_015 extends BaseActivity implements
		XListView.IXListViewListener {
	private XListView listView;
	private ArticleInformationListAdapter adapter;
	private String listState = "0";// 0 初始化加载，1刷新，2加载更多
	/**
	 * Created on the first article tap and reused afterwards; the tap sets the create time and
	 * contentCallback adds title, content and share link before it is sent on.
	 */
	private WebViewBean wvBean = null;
	/**
	 * Id of the most recently requested article; contentCallback reads it to build the share link,
	 * so a later tap overwrites it.
	 */
	private String articleContentId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getUserInformation();
		setContentViewItem(R.layout.j_activity_count_down);
		setTitleView();
		initData("0", "0");
	}

	private void setTitleView() {
		btnLeft.setVisibility(View.VISIBLE);
		setTitleName("倒计时");
		listView = (XListView) findViewById(R.id.lv_xlistview);
		View header = LayoutInflater.from(context).inflate(
				R.layout.j_activity_count_down_header, null);
		adapter = new ArticleInformationListAdapter(context);
		// The day count is cast to int, shown in the header, then handed to getDaysProgress to set
		// the ring.
		int gkDays = (int) DateUtil.getGKDays();
		// 高考天数
		TextView tvGkDays = (TextView) header.findViewById(R.id.tv_gk_days);
		tvGkDays.setText(gkDays + "");
		int gkProgress = DateUtil.getDaysProgress(gkDays);
		// 进度条
		RoundProgressBar rp = (RoundProgressBar) header
				.findViewById(R.id.rp_gk_progress);
		rp.setProgress(gkProgress);
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				L.e(".............arg2.................." + position);
				L.e(".............arg3.................." + id);
				L.e(".............arg1.................." + view);
				// 头部视图的 id 为 -1
				if (id != -1) {
					if (wvBean == null)
						wvBean = new WebViewBean();
					// The item is read through parent's adapter, which is the one the clicked
					// position refers to once the header is added.
					ArticleInformationInfo itemBean = (ArticleInformationInfo) parent
							.getAdapter().getItem(position);
					wvBean.setCreateTime(itemBean.getNewsTime());
					getArticleContent(((ArticleInformationInfo) parent
							.getAdapter().getItem(position)).getId());

				}
			}
		});
	}

	/**
	 * Runs after an article's content arrives and forwards it as a Serializable "WebView" extra.
	 */
	private ICallBack contentCallback = new ICallBack() {

		@Override
		public void updateUI(Object resbean) {
			ArticleContentResBean resBean = (ArticleContentResBean) resbean;
			Bundle bundle = new Bundle();
			wvBean.setTitle(resBean.getTitle());
			wvBean.setRemark(resBean.getContent());
			// Share link is the inherited newsDetailsUrl followed by the article id, e.g. id "57"
			// is appended as "57".
			wvBean.setShareUrl(newsDetailsUrl + articleContentId);
			bundle.putSerializable("WebView", wvBean);
			AsyncTaskUtil.getInstance().startActivity(context,
					TextWebViewActivity.class, null, bundle);
		}
	};

	private void getArticleContent(String id) {
		articleContentId = id;
		RequestBean bean = new RequestBean();
		bean.setMethodname("article/getArticleContent");
		ArticleContentReqBean request = new ArticleContentReqBean();
		ArticleContentBaseReqBean reqBean = new ArticleContentBaseReqBean();
		reqBean.setId(id + "");
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null,
				contentCallback, true, ArticleContentResBean.class);
	}

	/**
	 * Records the mode before sending so the callback, which runs later, applies the response the
	 * right way.
	 */
	private void initData(String state, String fid) {
		listState = state;
		// 组装请求体
		RequestBean rb = new RequestBean();
		rb.setMethodname("article/getArticleList");
		ArticleInformationReqBean request = new ArticleInformationReqBean();
		ArticleInformationBaseReqBean reqBean = new ArticleInformationBaseReqBean();
		// Type "0" and category "1" are fixed; only fstate and fid change between the first load,
		// refresh and load more.
		reqBean.setType("0");
		reqBean.setFstate(state);
		reqBean.setFid(fid);
		reqBean.setFenleiId("1");
		request.setBody(reqBean);
		request.setMd5("sssss");
		rb.setBsrqBean(request);
		// 执行网络访问
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, ArticleInformationResBean.class);
	}

	ICallBack callback = new ICallBack() {
		@Override
		public void updateUI(Object resbean) {
			ArticleInformationResBean resBean = (ArticleInformationResBean) resbean;
			// The pull indicators are stopped whether or not a body came back.
			if (resBean.getBody() != null) {
				if (adapter == null) {
					adapter = new ArticleInformationListAdapter(context,
							resBean);
					listView.setAdapter(adapter);
				} else {
					// "0" replaces the rows, "1" puts the new rows in front, "2" appends them; any
					// other state leaves the rows unchanged.
					if ("0".equals(listState))
						adapter.replaceData(resBean.getBody());
					else if ("1".equals(listState))
						adapter.addDataAtFront(resBean.getBody());
					else if ("2".equals(listState))
						adapter.addData(resBean.getBody());
				}
			}
			listView.stopLoadMore();
			listView.stopRefresh();
		}

	};

	@Override
	public void onRefresh() {
		// Refreshing an empty list repeats the initial load, so pulling down can fetch the first page.
		if (adapter.getList() != null && adapter.getList().size() > 0) {
			// With a first row whose id is "57", this sends ("1", "57").
			initData("1", ((ArticleInformationInfo) adapter.getList().get(0))
					.getId());
		} else {
			initData("0", "0");
		}
	}

	@Override
	public void onLoadMore() {
		// Paging continues from the id of the last item shown. An empty list repeats the initial
		// load.
		if (adapter.getList() != null && adapter.getList().size() > 0) {
			// With 20 rows, the anchor is the id of the row at index 19.
			initData("2", ((ArticleInformationInfo) adapter.getList().get(
					adapter.getList().size() - 1)).getId());
		} else {
			initData("0", "0");
		}
	}
}
