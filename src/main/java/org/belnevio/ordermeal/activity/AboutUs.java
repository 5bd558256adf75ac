/*
 * Shows the about screen inside the shared title-bar frame, with the back button visible, the cart
 * button hidden and a label reading "For Android V" plus the app version name.
 */
package org.belnevio.ordermeal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.AndroidUtils;
import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class AboutUs extends BaseActivity
{
	private TextView VertextView = null;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewItem(R.layout.about_us);
		OrderMealsApplication.getInstance().addActivity(this);
		setTitleName("关于我们");		
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setVisibility(View.GONE);
		VertextView = (TextView) findViewById(R.id.VertextView);

		// For a version name of 2.1 the label reads "For Android V2.1".
		String ver = "For Android V" + AndroidUtils.getAppVersionName(this);
		VertextView.setText(ver);

	}
	
	 public void onResume() {
	        super.onResume();
	        // Each onResume report to Umeng analytics is paired with the onPause report below.
	        MobclickAgent.onResume(this);
	    }
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(this);
	    }

}
