/*
 * Gives every screen a shared shell: it sets the base layout with a title bar, hides the right
 * button and wires the left one to close the screen, then lets subclasses put their own layout
 * into the container and set the title text. Subclasses call setContentViewItem and setTitleName
 * after super.onCreate, because the views they look up exist only once the base layout is set. A
 * back press shows a toast first and exits the application only if pressed again within waitTime.
 */
package org.belnevio.ordermeal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zb.gaokao.R;

import org.belnevio.ordermeal.utils.OrderMealsApplication;

public class FrameActivity extends CommonActivity {

	public static boolean isRefreshMenu = false;
	protected TextView title_name = null;// 通用标题栏的title
	protected TextView btnLeft = null;// 通用标题栏的左边按钮
	protected TextView btnRight = null;// 通用标题栏的右边按钮
	// 用于退出程序时点击时间的延时
	protected long waitTime = 2000;
	/**
	 * Holds the time of the last back press that showed the toast; starting at 0 means the first
	 * press always shows the toast.
	 */
	protected long touchTime = 0;
	protected LinearLayout layout1 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initTitle, which finds btnLeft and btnRight in this layout.
		setContentView(R.layout.base);
		initTitle();
		getUserInformation();
	}

	/** 设置二级界面头部标题栏名称。 */
	protected void setTitleName(String titleName) {
		title_name = (TextView) findViewById(R.id.title_name);
		// With a null title the logo drawable is shown in place of text.
		if (titleName == null) {
			title_name
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.head_logo));
		} else {
			title_name.setText(titleName);
		}
	}

	/** 设置每一个界面Item的layout */
	protected void setContentViewItem(int mLayout) {
		getUserInformation();
		layout1 = (LinearLayout) findViewById(R.id.layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(mLayout, null);
		// Each call appends another child, so calling it twice stacks both layouts in the
		// container.
		layout1.addView(view);
	}

	/** 初始化整个界面的标题栏,隐藏右边按钮,左边按钮关闭界面 **/
	private void initTitle() {
		btnLeft = (TextView) findViewById(R.id.btnLeft);
		btnRight = (TextView) findViewById(R.id.btnRight);
		btnRight.setVisibility(View.GONE);
		btnLeft.setOnClickListener(new View.OnClickListener() {// 左边按钮监听设置
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}
	
	
	/**
	 * 设置个人中心的标题栏左边按钮
	 */
	protected void setMyMessageTitle(){
			// The icon follows islogin as it is when this runs and does not change if login state
			// changes later.
			if (islogin == false) {
				btnLeft.setBackgroundResource(R.drawable.title_left_btn_home);// 未登录左边按钮设为home切换回主页
			}else{ 		
				btnLeft.setBackgroundResource(R.drawable.title_left_btn_home_login);// 已登录左边按钮的图片
			}
			
		btnLeft.setVisibility(View.VISIBLE);
		// Replaces the finish listener set in initTitle, so this button no longer closes the
		// screen.
		btnLeft.setOnClickListener(new View.OnClickListener() {// 左边按钮监听设置
					@Override
					public void onClick(View arg0) {
						// Reads the flag from preferences on each click, so it reflects the
						// current login state; when not logged in the click does nothing.
						boolean islogin = sharedPreferences.getBoolean("islogin", false);
						if (islogin) { 	
							Intent intent = new Intent(FrameActivity.this,UserInfoActivity.class);
							startActivity(intent);
						} 						
					}
				});
	}
	
	
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Example: a press at 10000 ms shows the toast; a press at 11500 differs by 1500 < 2000
		// and exits, while one at 12500 differs by 2500, shows the toast again and resets
		// touchTime.
		if ((currentTime - touchTime) >= waitTime) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			touchTime = currentTime;
		} else {
			OrderMealsApplication.getInstance().exit();
			
		}
	}

}
