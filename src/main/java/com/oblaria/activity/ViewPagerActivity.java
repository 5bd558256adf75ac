/*
 * A full-screen photo pager built in code without a layout file. It turns relative photo paths
 * from the Intent into full URLs and hands them to an ImagePagerAdapter. It opens at the requested
 * page and closes when a picture is tapped.
 */
package com.oblaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrelio.adapter.ImagePagerAdapter;

import java.util.ArrayList;

import org.belnevio.ordermeal.utils.HttpConnManager;

/**
 * 相册大图浏览:extra "photos" 为照片路径列表,"position" 为先显示的一张;左右滑动翻看,点图片返回。
 */
public class ViewPagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
		ArrayList<String> urls = new ArrayList<String>();
		// A missing extra gives an empty list, so the pager shows nothing instead of failing.
		if (photos != null) {
			// 路径与相册格子一样拼在 URL_BASE 之后
			for (String path : photos) {
				urls.add(HttpConnManager.URL_BASE + path);
			}
		}
		ViewPager viewPager = new ViewPager(this);
		viewPager.setId(View.generateViewId());
		viewPager.setAdapter(new ImagePagerAdapter(this, urls)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}));
		// This call comes after setAdapter because ViewPager ignores it while it has no adapter or
		// items. The position defaults to 0.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
		setContentView(viewPager);
	}
}
