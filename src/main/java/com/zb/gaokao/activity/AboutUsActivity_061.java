/*
 * Shows the about-us screen inside the base activity's layout and hides both right-side title
 * buttons. It fills a text view with "For Android V" followed by the app's version name, so
 * version 1.2 reads "For Android V1.2". onResume and onPause forward to MobclickAgent so that
 * analytics sees each time the screen is shown and hidden.
 */
package com.zb.gaokao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.AndroidUtils;

public class AboutUsActivity_061 extends BaseActivity {

    private TextView VertextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content is placed with setContentViewItem before the inherited title buttons and the
        // version view are touched.
        setContentViewItem(R.layout.j_activity_about_us);
        setTitleName("关于我们");
        btnRight.setVisibility(View.GONE);
        ivBtnRight.setVisibility(View.GONE);

        VertextView = (TextView)findViewById(R.id.tv_vision);
        String ver = "For Android V";
        ver += AndroidUtils.getAppVersionName(this);
        VertextView.setText(ver);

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
