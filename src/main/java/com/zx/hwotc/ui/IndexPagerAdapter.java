/*
 * Supplies IndexActivity's fragments to a ViewPager, asking the activity for the fragment at each
 * position.
 */
package com.zx.hwotc.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class IndexPagerAdapter extends FragmentPagerAdapter {
    final IndexActivity activity;

    public IndexPagerAdapter(IndexActivity indexActivity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        activity = indexActivity;
    }

    @Override
    public int getCount() {
        // Fixed at 4, matching positions 0 to 3 handled in IndexPageChangeListener.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.getFragment(position);
    }
}
