/*
 * Supplies TotalBillActivity's fragment list to a view pager, in list order. It remembers the page
 * last made primary. On each page change it gives the old page a false visible hint and the new
 * page a true hint before the base class runs.
 */
package com.zx.hwotc.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public class TotalBillPagerAdapter extends FragmentStatePagerAdapter {
	
	final TotalBillActivity activity;
	public TotalBillPagerAdapter(final TotalBillActivity activity,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		return activity.fragments.get(arg0);
	}
	
	private Fragment current;

	/**
	 * Both bill pages load when they become the visible page, through setUserVisibleHint, which
	 * this support library's FragmentStatePagerAdapter does not call itself.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Comparing with current means the hints change only when the primary page actually
		// changes.
		if (object != current) {
			if (current != null) {
				current.setUserVisibleHint(false);
			}
			current = (Fragment) object;
			current.setUserVisibleHint(true);
		}
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
