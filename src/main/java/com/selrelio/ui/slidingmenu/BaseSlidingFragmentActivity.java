/*
 * Registers with the application for finishAll and makes a SlidingMenu the window content.
 * setContentView(int) is overridden so subclass layouts go into the menu's upper layer instead of
 * replacing it.
 */
package com.selrelio.ui.slidingmenu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selrelio.app.XXApp;

/**
 * 带侧滑菜单的 FragmentActivity:窗口内容是一个 SlidingMenu,
 * setContentView 放入上层内容,setBehindContentView 放入左边菜单。
 * 同 BaseActivity 记入 XXApp,退出登录时(finishAll)一并关闭。
 */
public class BaseSlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((XXApp) getApplication()).addActivity(this);
		slidingMenu = new SlidingMenu(this);
		// The View overload installs the menu itself; only the int overload is redirected below.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The menu is given as parent only for layout params; setContent adds the view.
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	/** 左边菜单的布局 */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
