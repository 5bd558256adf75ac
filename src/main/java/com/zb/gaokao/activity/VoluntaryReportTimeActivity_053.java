/*
 * Shows the volunteer-report-time screen with share buttons visible and, on creation, posts an
 * article/getArticleContent request whose callback does nothing, so the returned ResponseBean is
 * not used.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;

import com.bean.AsyncTaskUtil;
import com.bean.ICallBack;
import com.bean.RequestBean;
import com.bean.ResponseBean;
import com.zb.gaokao.R;

/**
 * 	志愿填报时间053 
 *
 */
public class VoluntaryReportTimeActivity_053 extends BaseActivity {

	ICallBack callback = new ICallBack() {
		
		public void updateUI(Object resbean) {
				
			}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_voluntary_report_time);
		
		initView();
		initData();
	}

	private void initView() {
		btnRightGone();
		btnShare.setVisibility(View.VISIBLE);
		btnShareClick.setVisibility(View.VISIBLE);
		setTitleName("志愿填报时间");
		
	}
	
	/** 请求文章内容  */
	private void initData() {
		// Only the method name is set; no request bean is attached, and the result is parsed as a
		// plain ResponseBean.
		RequestBean rb = new RequestBean();
		rb.setMethodname("article/getArticleContent");
		AsyncTaskUtil.getInstance().executeInterface(context, null, rb, null, callback, true, ResponseBean.class);
	}
}
