package com.oblaria.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.oblaria.bean.CarouseldiagramBean;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.activity.BaseActivity;

public class AdWebviewActivity extends BaseActivity {
    private CarouseldiagramBean carouselBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewItem(R.layout.ad_webview);
        Bundle bundle = getIntent().getExtras();
        // The caller has to put a CarouseldiagramBean into the extras under the key "test"; if the
        // extras are missing, this throws NullPointerException.
        carouselBean = (CarouseldiagramBean) bundle.get("test");
        init();
    }

    public void init() {
        // Adding "" makes a null title show as the text "null" instead of throwing.
        setTitleName(carouselBean.getTitle() + "", "");
        WebView ad_webview = (WebView) findViewById(R.id.ad_webview);
        ad_webview.getSettings().setDefaultTextEncodingName("UTF -8");
        // The remark is loaded as an HTML body; loading it with a base URL keeps the data as
        // plain text rather than URL-encoded or base64.
        ad_webview.loadDataWithBaseURL(null, carouselBean.getRemark(), "text/html", "UTF-8", null);
    }

}
