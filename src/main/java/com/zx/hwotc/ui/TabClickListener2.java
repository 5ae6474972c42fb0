/*
 * Switches the bill screen's pager to a fixed tab index on click and slides the cursor image
 * between the first two tab positions.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zx.hwotc.util.LogUtil;

public class TabClickListener2 implements View.OnClickListener {
	
	final TotalBillActivity activity;
	
	private int index = 0;
	
	public TabClickListener2(TotalBillActivity activity,int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		LogUtil.logVerbose("TotalBillActivity", "index:"+index);
		Animation animation = null;
		// The old page is read before setCurrentItem, and the switch, done without smooth
		// scrolling, happens even when the code below returns early.
		int current = activity.viewPager.getCurrentItem();
		activity.viewPager.setCurrentItem(index,false);
		// Only moves between pages 0 and 1 animate. A click on the page already shown returns, and
		// any other pair starts no animation.
		if(current == 0){
			if(index==0){
				return;
			}else if(index==1){
				animation = new TranslateAnimation(0, activity.cursorOffset, 0, 0);
			}
		}else if(current == 1){
			if(index==0){
				animation = new TranslateAnimation(activity.cursorOffset,0,0,0);
			}else if(index==1){
				return;
			}
		}
		if(animation != null){
			animation.setFillAfter(true);
			animation.setDuration(300);
			activity.cursorImage.startAnimation(animation);
		}
	}
	
}
