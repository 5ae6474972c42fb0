/*
 * Handles a click on one of the two order tabs of MyOrderFragment: index 0 loads order type 1 and
 * index 1 loads type 2. A click only acts when the other tab is active; it then empties the
 * orders, resets page and view state, reloads and slides the cursor across by cursorWidth.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.baidu.mobstat.StatService;

public class TabClickListener implements View.OnClickListener {

	final MyOrderFragment owner;
	private int tabIndex = 0;

	public TabClickListener(MyOrderFragment owner, int tabIndex) {
		this.owner = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		Animation animation = null;
		switch (tabIndex) {
		case 0:
			StatService.onEvent(owner.getActivity(), "MyOrderConduct", "我的订单进行中", 1);
			// Clicking the tab that is already active builds no animation, so nothing below runs.
			if (owner.tabIndex == 1) {
				animation = new TranslateAnimation(owner.cursorWidth,
						0, 0, 0);
				owner.orderType = 1;
				owner.orders.clear();
				owner.page = 1;
				owner.viewState = 1;
				owner.updateViewVisibility();
				owner.loadOrders(0, owner.orderType);
			}
			break;
		case 1:
			StatService.onEvent(owner.getActivity(), "MyOrderHistory", "我的订单历史", 1);
			if (owner.tabIndex == 0) {
				animation = new TranslateAnimation(0, owner.cursorWidth, 0, 0);
				owner.orderType = 2;
				owner.orders.clear();
				owner.page = 1;
				owner.viewState = 1;
				owner.updateViewVisibility();
				owner.loadOrders(0, owner.orderType);
			}
			break;
		default:
			break;
		}
		// tabIndex changes only when a switch happened; fill-after keeps the cursor at its end
		// position.
		if (animation != null) {
			owner.tabIndex = tabIndex;
			animation.setFillAfter(true);
			animation.setDuration(300);
			owner.cursor.startAnimation(animation);
		}

	}

}
