/*
 * Specialist consultation list with pull-to-refresh and load-more. An optional
 * QUESTION_ANSWER_BEAN extra sets the question type sent with every request and the title.
 * initData sends a request whose mode is stored in listState, and the shared callback uses that
 * mode when the response arrives. The mode decides whether the response replaces the list ("0"),
 * is added at the front ("1"), or is appended ("2"). Tapping a row opens the dialer with that
 * row's phone number.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.adapter.QuestionAnswerListAdapter;
import com.zb.gaokao.appwidget.XListView;
import com.zb.gaokao.model.QuestionAnswerBaseReqBean;
import com.zb.gaokao.model.QuestionAnswerBaseResBean;
import com.zb.gaokao.model.QuestionAnswerReqBean;
import com.zb.gaokao.model.QuestionAnswerResBean;
import com.zb.gaokao.model.QuestionAnswerTransBean;

/**
 * @Description:咨询问答界面
 * @ClassName: QuestionAnswerActivity_008
 */
public class QuestionAnswerActivity_008 extends BaseActivity implements
		XListView.IXListViewListener
{
	private QuestionAnswerTransBean transBean;
	private String quesType;
	private XListView listView;

	private QuestionAnswerListAdapter adapter;
	/**
	 * Set when a request is sent and read when its response arrives: "0" replace, "1" prepend, "2"
	 * append.
	 */
	private String listState = "0"; // 列表请求方式
	private String titleName = "咨询问答";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_question_answer);
		getBundleData();
		initTitleView();
		initData("0", "0");
	}

	/**
	 * 获取页面跳转传值
	 */
	private void getBundleData()
	{
		Bundle bundle = this.getIntent().getExtras();
		// Without the extra, quesType stays null and the default title is kept.
		if (bundle != null && bundle.containsKey("QUESTION_ANSWER_BEAN"))
		{
			transBean = (QuestionAnswerTransBean) bundle
					.getSerializable("QUESTION_ANSWER_BEAN");
			quesType = transBean.getQuesType();
			titleName = transBean.getTitleName();

		}
	}

	private void initTitleView()
	{
		setTitleName(titleName);
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.VISIBLE);
		ivBtnRight.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.lv_xlistview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
				// The row id, not the position, is used as the index into the adapter's list; rows
				// reporting id -1 are ignored.
				if (id != -1L) {
					int realPosition = (int) id;
					startActivity(new Intent(
							Intent.ACTION_DIAL).setData(Uri
									.parse("tel:"
											+ ((QuestionAnswerBaseResBean) adapter.getList()
													.get(realPosition)).getTel()))); 
				}
			}
		});
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	/**
	 * fid is the id to page from, and state becomes listState; ("0", "0") means a full first load.
	 */
	private void initData(String fid, String state)
	{
		listState = state;
		RequestBean rb = new RequestBean();
		rb.setMethodname("specialist/getSpeciaList");
		QuestionAnswerReqBean request = new QuestionAnswerReqBean();
		QuestionAnswerBaseReqBean reqBean = new QuestionAnswerBaseReqBean();
		reqBean.setType(quesType);
		reqBean.setFstate(state);
		reqBean.setFid(fid);
		request.setBody(reqBean);
		rb.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null,
				callback, true, QuestionAnswerResBean.class);
	}

	ICallBack callback = new ICallBack()
	{

		@Override
		public void updateUI(Object resbean)
		{
			QuestionAnswerResBean resBean = (QuestionAnswerResBean) resbean;
			if (resBean.getBody() != null)
			{
				// The adapter is created once, from the first non-null response, and later
				// responses only change its data.
				if (adapter == null)
				{
					adapter = new QuestionAnswerListAdapter(context, resBean);
					listView.setAdapter(adapter);
				}

				// A mode outside "0", "1" and "2" leaves the data unchanged.
				if ("0".equals(listState))
				{
					adapter.replaceData(resBean.getBody());
				} else if ("1".equals(listState))
				{
					adapter.addDataAtFront(resBean.getBody());
				} else if ("2".equals(listState))
				{
					adapter.addData(resBean.getBody());
				}

			}
			// Both indicators are stopped, also when the body is null.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};

	@Override
	public void onRefresh()
	{
		// With rows present, it asks for items relative to the first row's id. With an empty list,
		// initData resets listState to "0", so the response replaces the list instead of being
		// added at the front.
		listState = "1";
		// 判断是否为空 再刷新
		if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0)
		{
			initData(((QuestionAnswerBaseResBean) adapter.getList().get(0)).getId(), listState);
		}
		else
		{
			initData("0", "0");
		}
	}

	@Override
	public void onLoadMore()
	{
		// With rows present, it pages from the last row's id and appends. With an empty list, it
		// falls back to a full load in mode "0".
		listState = "2";
		// 判断是否为空 再刷新
		if (adapter != null && adapter.getList() != null && adapter.getList().size() > 0)
		{
			initData(
					((QuestionAnswerBaseResBean) adapter.getList().get(adapter.getList().size() - 1)).getId(),
					listState); // 上拉，从最新的下面接着加载
		}
		else
		{
			initData("0", "0");
		}
	}
}
