/*
 * Displays one HTML article passed in the launching intent as a WebViewBean, with its title, time
 * and a share button. onCreate reads the bean before building the layout, then init fills the
 * title and time views, wires the back and share buttons, and loads the bean's remark into the
 * WebView. Leaving by the hardware back key or the title-bar back button finishes with result code
 * TEXT_WEB_RESULE_CODE and a "dontResume" extra, which the calling screen can check.
 */
package com.zb.gaokao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zb.gaokao.R;
import com.zb.gaokao.model.WebViewBean;
import com.zb.gaokao.util.PopuWindowCallback;
import com.zb.gaokao.util.ShareGolove;

import org.belnevio.ordermeal.utils.DateUtil;

public class TextWebViewActivity extends BaseActivity {

	/**
	 * Set only by getBundleData; init later reads its title, remark, share URL and create time.
	 */
	private WebViewBean wvBean;

	/**
	 * Passed to setResult as the result code on back, not used as a request code.
	 */
	public static final int TEXT_WEB_RESULE_CODE = 10202;

	PopuWindowCallback popuCallback = new PopuWindowCallback() {


		@Override
		public void onWeChatClick(String preference) {

		}

		@Override
		public void onQQClick(String preference) {

		}

		@Override
		public void onPYQClick(String preference) {

		}

		@Override
		public void onMessClick(String preference) {

		}

		@Override
		public void onKongJianClick(String preference) {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getBundleData has to run before init, because init reads wvBean throughout.
		getBundleData();
		setContentViewItem(R.layout.j_inc_webview);
		init();
	}

	/**
	 * 获取启动该类intent传递过来的参数
	 */
	private void getBundleData() {

		Bundle b = getIntent().getExtras();

		if (b != null && b.containsKey("WebView")) {
			// Read from the extras under the key "WebView"; when the key is absent wvBean stays
			// null.
			wvBean = (WebViewBean) getIntent().getExtras().getSerializable("WebView");
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set in onBackMethod() before super.onBackPressed() finishes the activity.
		onBackMethod();
		super.onBackPressed();
	}

	private void onBackMethod() {
		Intent intent = new Intent();
		intent.putExtra("dontResume", "dontResume");
		setResult(TEXT_WEB_RESULE_CODE, intent);
		finish();
	}

	private void init() {
		btnRightGone();

		btnLeftClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackMethod();
			}
		});

		btnShare.setVisibility(View.VISIBLE);
		btnShareClick.setVisibility(View.VISIBLE);
		btnShareClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The share text is the remark with its HTML markup removed by Html.fromHtml and
				// its surrounding whitespace trimmed, so "<p> Hello </p>" is shared as "Hello".
				new ShareGolove(context, ShareGolove.controller, wvBean.getTitle(), Html.fromHtml(wvBean.getRemark()).toString().trim(), wvBean.getShareUrl(), 0).showCustomUI(true);
			}
		});

		WebView wv = (WebView) findViewById(R.id.inc_webview);
		TextView tvTitleName = (TextView) findViewById(R.id.tv_wv_title);
		tvTitleName.setText(wvBean.getTitle() + "");

		TextView tvSubmitTime = (TextView) findViewById(R.id.tv_submit_time);
		// The bean's own creation time is shown when it is non-empty; otherwise the current time
		// formatted by DateUtil is shown.
		if (!TextUtils.isEmpty(wvBean.getCreateTime())) {
			tvSubmitTime.setText(wvBean.getCreateTime() + "");
		} else {
			tvSubmitTime.setText(DateUtil.getFormatTime());
		}

		// The time row and the footer are revealed only when the article has a non-empty title.
		if (!TextUtils.isEmpty(wvBean.getTitle())) {
			findViewById(R.id.lay_time).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_footer).setVisibility(View.VISIBLE);
		}
		WebSettings settings = wv.getSettings();
		// 设置WebView加载页面文本内容的编码
		settings.setDefaultTextEncodingName("UTF -8");

		// The remark is passed as raw HTML text in UTF-8, not percent-encoded or base64 data.
		wv.loadDataWithBaseURL(null, wvBean.getRemark(), "text/html", "UTF-8", null);
	}

}
