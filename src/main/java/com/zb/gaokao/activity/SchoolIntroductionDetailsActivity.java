/*
 * Displays one related article for a school. The list item passed in the extras supplies the title
 * and article id, the id is sent in an asynchronous request, and the returned HTML body is
 * rendered in a WebView.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.zb.gaokao.R;
import com.zb.gaokao.model.SchoolOtherInfoBaseReqBean;
import com.zb.gaokao.model.SchoolOtherInfoReqBean;
import com.zb.gaokao.model.SchoolOtherInfoResBean;
import com.zb.gaokao.model.SchoolOtherListBaseResBean;

/**
 * 学校介绍 -- 详情
 * 
 * **/
public class SchoolIntroductionDetailsActivity extends BaseActivity
{	
	private SchoolOtherListBaseResBean contentBean;
	private WebView wvContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getIntentData();
		// Falls back to a generic title when no item was passed in the extras.
		setTitleName(contentBean==null?"详细信息":contentBean.getTitle());
		setContentViewItem(R.layout.j_inc_webview);
		initData();
	}
	
	/** 获取intent中的数据 **/
	private void getIntentData()
	{
		Bundle bundle = getIntent().getExtras();
		if ((bundle != null) && (bundle.containsKey("SchoolOtherListBaseResBean")))
		{
			contentBean = (SchoolOtherListBaseResBean) bundle.getSerializable("SchoolOtherListBaseResBean");
		}
	}
	
	private void initData()
	{
		RequestBean bean = new RequestBean();
		bean.setMethodname("school/getSchoolOtherInfo");
		SchoolOtherInfoReqBean request = new SchoolOtherInfoReqBean();
		SchoolOtherInfoBaseReqBean reqBean = new SchoolOtherInfoBaseReqBean();
		// The article id comes from the list item the previous screen passed under
		// "SchoolOtherListBaseResBean".
		reqBean.setArticleId(contentBean.getId());
		request.setBody(reqBean);
		bean.setBsrqBean(request);
		AsyncTaskUtil.getInstance().executeInterface(context, null, bean, null, callback, true, SchoolOtherInfoResBean.class);
	}
	
	ICallBack callback = new ICallBack()
	{
		@Override
		public void updateUI(Object resbean)
		{
			SchoolOtherInfoResBean resBean = (SchoolOtherInfoResBean) resbean;
			
			if (resBean.getBody() != null)
			{
				// The WebView is looked up only when a response with a body arrives; without one,
				// nothing is loaded into it.
				wvContent = (WebView) findViewById(R.id.inc_webview);
				wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
				// The content is passed as raw HTML text in UTF-8, not percent-encoded or base64
				// data.
				wvContent.loadDataWithBaseURL(null, resBean.getBody().getContent(), "text/html", "UTF-8", null);
			}
		}
	};
}
