/*
 * Recommendation-reason screen that sets the title, hides the right icon, makes the right button
 * show a toast, and loads a fixed inline HTML snippet into a WebView. It also builds a request for
 * "specialtyabout/getSpecialtyAbout" with an empty detail body.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bean.ICallBack;
import com.bean.RequestBean;
import com.selrelio.util.T;
import com.zb.gaokao.R;
import com.zb.gaokao.model.MajorDetailBaseReqBean;
import com.zb.gaokao.model.MajorDetailReqBean;

/**
 * @Description: 推荐理由
 * @ClassName: RecommendReasonActivity_046
 */
public class RecommendReasonActivity_046 extends BaseActivity
{
	private WebView wvContent;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_recommend_reason);
		initView();
		initData();
	}
	

	private void initView() {
		setTitleName("推荐理由");
		ivBtnRight.setVisibility(View.GONE);
		// The WebView has to be looked up before loadData, which fills it directly from the
		// string.
		wvContent = (WebView) findViewById(R.id.wv_content);
		btnRight.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				T.showShort(context, "分享");
			}
		});
		// 更新界面显示数据
		String customHtml = "<html><body><font color='red'>hello baidu!</font></body></html>";
		// loadData takes the markup itself plus its MIME type and encoding, not a URL.
		wvContent.loadData(customHtml,"text/html",  "UTF-8");
	}

	public void init() {
		
	}

	/**
	 * Puts a new MajorDetailBaseReqBean body, with no fields set, into the request bean.
	 */
	private void initData() {
		RequestBean rb = new RequestBean();
		rb.setMethodname("specialtyabout/getSpecialtyAbout");
		MajorDetailReqBean request = new MajorDetailReqBean();
		MajorDetailBaseReqBean reqBean = new MajorDetailBaseReqBean();	
		request.setBody(reqBean);
		rb.setBsrqBean(request);
	}
	ICallBack callback = new ICallBack()
	{
		
		@Override
		public void updateUI(Object resbean)
		{
		}
	};
}
