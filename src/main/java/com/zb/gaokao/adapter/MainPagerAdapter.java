/*
 * Serves a fixed list of fragments to a view pager: page n is the fragment at index n of the list
 * given at construction, and the page count is that list's size.
 */
package com.zb.gaokao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mPagerlist;

	public MainPagerAdapter(FragmentManager fragManager, List<Fragment> mlist) {
		super(fragManager);
		mPagerlist = mlist;
	}

	@Override
	public Fragment getItem(int position) {
		return mPagerlist.get(position);
	}

	@Override
	public int getCount() {
		return mPagerlist.size();
	}

}
