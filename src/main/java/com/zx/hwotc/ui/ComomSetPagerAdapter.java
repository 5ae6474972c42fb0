/*
 * Serves a fixed list of fragments to a ViewPager belonging to ComomSetActivity. The page count is
 * the list's size, and each position returns the fragment stored at that index.
 */
package com.zx.hwotc.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager适配器
 * 
 */
public class ComomSetPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;
	final ComomSetActivity activity;

	public ComomSetPagerAdapter(ComomSetActivity activity, FragmentManager fm, ArrayList fragment) {
		super(fm);
		this.activity = activity;
		// The list is kept by reference rather than copied, so its size at each getCount call sets
		// the page count. An empty list yields zero pages.
		this.fragments = fragment;
	}

	@Override
	public int getCount() {

		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// position must lie in 0..size-1, otherwise ArrayList.get throws.
		return fragments.get(position);

	}

	@Override
	public int getItemPosition(Object object) {
		// The default reports POSITION_UNCHANGED, so existing pages are kept when
		// notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}
}
