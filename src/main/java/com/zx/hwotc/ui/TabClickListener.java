/*
 * Handles a tap on one of three tabs in ComomSetActivity. It switches the activity's ViewPager to
 * this listener's index without scrolling, then slides the shared cursor view from the old tab's
 * offset to the new one. Offsets are multiples of activity.cursorWidth, so tab n sits at n ×
 * cursorWidth.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zx.hwotc.util.LogUtil;

public class TabClickListener implements View.OnClickListener {

	private int index = 0;
	final ComomSetActivity activity;

	public TabClickListener(ComomSetActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		LogUtil.logVerbose(ComomSetActivity.TAG, "index:" + index);
		Animation ta = null;
		// The old page is read before setCurrentItem changes it, so the animation starts from the
		// right offset.
		int currentIndex = activity.viewPager.getCurrentItem();
		activity.viewPager.setCurrentItem(index, false);
		if (currentIndex == 0) {
			if (index == 0) {
				return;
			} else if (index == 1) {
				// Example with cursorWidth 120: tapping tab 2 from tab 0 slides the cursor from 0
				// to 240.
				ta = new TranslateAnimation(0, activity.cursorWidth, 0, 0);
			} else if (index == 2) {
				ta = new TranslateAnimation(0, activity.cursorWidth * 2, 0, 0);
			}
		} else if (currentIndex == 1) {
			if (index == 0) {
				ta = new TranslateAnimation(activity.cursorWidth, 0, 0, 0);
			} else if (index == 1) {
				return;
			} else if (index == 2) {
				ta = new TranslateAnimation(activity.cursorWidth,
						activity.cursorWidth * 2, 0, 0);
			}
		} else if (currentIndex == 2) {
			if (index == 0) {
				ta = new TranslateAnimation(activity.cursorWidth * 2, 0, 0, 0);
			} else if (index == 1) {
				ta = new TranslateAnimation(activity.cursorWidth * 2,
						activity.cursorWidth, 0, 0);
			} else if (index == 2) {
				return;
			}
		}
		// Tapping the current tab returns early, and an index or old page outside 0–2 leaves ta
		// null, so the cursor does not move.
		if (null != ta) {
			// setFillAfter keeps the cursor at its end offset once the 300 ms slide finishes.
			ta.setFillAfter(true);
			ta.setDuration(300);
			activity.cursorView.startAnimation(ta);
		}
	}

}
