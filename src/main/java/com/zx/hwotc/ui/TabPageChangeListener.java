/*
 * Keeps the tab cursor of ComomSetActivity in step with page changes. When the ViewPager selects a
 * page, it slides activity.cursorView from the offset of activity.currentPage to that of the new
 * page and records the new page. Offsets are page × cursorWidth, as in TabClickListener, and only
 * pages 0–2 are handled.
 */
package com.zx.hwotc.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final ComomSetActivity activity;

	public TabPageChangeListener(ComomSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * Moves between neighbouring pages (0↔1, 1↔2) and jumps between 0 and 2 are animated. Reselecting
	 * the current page leaves ta null.
	 */
	@Override
	public void onPageSelected(int position) {
		Animation ta = null;
		switch (position) {
		case 0:
			if (activity.currentPage == 1) {

				ta = new TranslateAnimation(activity.cursorWidth, 0, 0, 0);
			} else if (activity.currentPage == 2) {
				// Example with cursorWidth 120: selecting page 0 from page 2 slides the cursor
				// from 240 to 0.
				ta = new TranslateAnimation(activity.cursorWidth * 2, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentPage == 0) {
				ta = new TranslateAnimation(0, activity.cursorWidth, 0, 0);
			} else if (activity.currentPage == 2) {
				ta = new TranslateAnimation(activity.cursorWidth * 2,
						activity.cursorWidth, 0, 0);
			}
			break;
		case 2:
			if (activity.currentPage == 1) {
				ta = new TranslateAnimation(activity.cursorWidth,
						activity.cursorWidth * 2, 0, 0);
			} else if (activity.currentPage == 0) {
				ta = new TranslateAnimation(0, activity.cursorWidth * 2, 0, 0);
			}
			break;
		default:
			break;
		}
		if (null != ta) {
			// currentPage changes only when an animation starts. Every move to a different page
			// starts one.
			activity.currentPage = position;
			// The cursor stays at its new offset, and the next slide starts from currentPage's
			// offset, so the two agree.
			ta.setFillAfter(true);
			ta.setDuration(300);
			activity.cursorView.startAnimation(ta);
		}
	}

	/**
	 * Scroll progress is ignored, so the cursor moves only when a page is selected.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
