/*
 * Reads a WebViewBean from the "WebView" extra and shows its title in the base title bar with the
 * right button hidden. It then loads the bean's remark as a URL in a JavaScript-enabled WebView.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zb.gaokao.R;
import com.zb.gaokao.model.WebViewBean;

/**
 * 网页界面：显示 WebViewBean 的标题,并在 WebView 中打开 remark 中的网址
 * (高考查分、志愿填报时间、报考历程、广告链接)
 */
public class UrlWebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.j_activity_url_webview);
		// The extra must be present; a null extras bundle or a null bean throws here.
		WebViewBean wvBean = (WebViewBean) getIntent().getExtras().getSerializable("WebView");
		btnRightGone();
		setTitleName(wvBean.getTitle());
		// The left title button closes the screen.
		btnLeftClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView wv = (WebView) findViewById(R.id.wv_url_content);
		wv.getSettings().setJavaScriptEnabled(true);
		// 链接在本界面内打开
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(wvBean.getRemark());
	}
}
