/*
 * Shows one network image per ViewPager page. instantiateItem builds a new ImageView for each
 * position, tags it with its index, attaches the shared click listener and hands urls[position] to
 * ImageUtils.loadLogo. destroyItem removes that same view, which isViewFromObject matches by
 * identity.
 */
package com.selrelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelio.util.ImageUtils;
import com.zb.gaokao.R;

import java.util.List;

/**
 * 图片轮播的页适配器:每页一张网络图片。
 * 列表按引用保存,调用方往里追加地址后 notifyDataSetChanged 即可显示新页。
 * 每页的 ImageView 以 R.id.about 为键保存页码,点击监听据此找到对应数据。
 */
public class ImagePagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<String> urls;
	/**
	 * One listener is shared by all pages and is attached only when a page is created, so it must
	 * be set before pages appear.
	 */
	private View.OnClickListener onClickListener;

	public ImagePagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	/** 返回自身,便于直接传给 setAdapter */
	public ImagePagerAdapter setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
		return this;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages instead of an exception.
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A listener reads this with getTag(R.id.about) to map the clicked view back to its
		// position in urls.
		imageView.setTag(R.id.about, Integer.valueOf(position));
		if (onClickListener != null) {
			imageView.setOnClickListener(onClickListener);
		}
		ImageUtils.loadLogo(urls.get(position), imageView);
		container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
