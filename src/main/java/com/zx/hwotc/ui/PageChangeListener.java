/*
 * Slides the bill screen's tab cursor image when the pager settles on a new page, and tracks the
 * shown page in activity.currentPage.
 */
package com.zx.hwotc.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final TotalBillActivity activity;
	
	public PageChangeListener(TotalBillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Only a move to a neighboring page builds an animation, sliding from cursorOffset times the
	 * old page to cursorOffset times the new one. For example, going from page 2 to page 1 slides
	 * from 2*cursorOffset to cursorOffset. Any other change leaves currentPage unchanged.
	 */
	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			if (activity.currentPage == 1) {
				animation = new TranslateAnimation(activity.cursorOffset, 0, 0, 0);
			}
			break;
		case 1:
			if (activity.currentPage == 0) {
				animation = new TranslateAnimation(0,activity.cursorOffset, 0, 0);
			} else if (activity.currentPage == 2) {
				animation = new TranslateAnimation(activity.cursorOffset*2, activity.cursorOffset, 0, 0);
			}
			break;
		case 2:
			if (activity.currentPage == 1) {
				animation = new TranslateAnimation(activity.cursorOffset, activity.cursorOffset*2, 0, 0);
			}
			break;
		}
		if(animation != null){
			activity.currentPage = position;	
			// fillAfter keeps the cursor at its end position after the 300 ms slide.
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursorImage.startAnimation(animation);
		}
	}
	
}
