/*
 * Displays one push message: the intent's "title" extra is rendered as HTML in a text view, and
 * the "pushContent" extra is loaded into a WebView as UTF-8 HTML.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class PushAMessagectivity extends BaseActivity{

	private String pushTitle = null;
	private String pushContent = null;
	private TextView title = null;
	private WebView content = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.push);
		OrderMealsApplication.getInstance().addActivity(this);
		
		setTitleName("消息");
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		
		// The launching intent must carry extras; getExtras() returns null when it has none, and
		// this chained call then fails.
		pushTitle = getIntent().getExtras().getString("title");
		pushContent = getIntent().getExtras().getString("pushContent");
		
		title = (TextView)findViewById(R.id.push_title);
		content = (WebView)findViewById(R.id.push_content);
		
		title.setText(Html.fromHtml(pushTitle));
		// Sets the encoding the WebView falls back on for content that declares none.
		content.getSettings().setDefaultTextEncodingName("UTF-8");
		
		// Loading with a base URL makes WebView read the content as plain UTF-8 text,
		// so characters such as '%' and '#' are shown as they are.
		content.loadDataWithBaseURL(null, pushContent, "text/html", "UTF-8", null); 
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
