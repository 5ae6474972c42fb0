/*
 * Per-second countdown for one order. Each tick saves the remaining seconds on the item and, while
 * its orderState is 1, updates the minute and second TextViews. When it finishes, the order goes
 * to performOrderOperation with opType 5.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.IntervalTimer;

class OrderCountdownTimer extends IntervalTimer {
	final OrderCountdownStarter starter;
	private final MyOrderListItemBean item;
	private final View view;

	OrderCountdownTimer(OrderCountdownStarter starter,
			long delay,
			long period,
			MyOrderListItemBean item,
			View view) {
		super(delay, period);
		this.starter = starter;
		this.item = item;
		this.view = view;
	}
	public void onFinish() {
		//订单已超时,被动关闭
		starter.activity.performOrderOperation(this.item, 5);
	}

	public void onTick(long millisUntilFinished) {
		long sec = millisUntilFinished / 1000L;
		item.setEndSec(sec);
		// Whole hours are dropped: 3725 s leaves 125 after the modulos, giving minute 2 and second
		// 5, with the hour not shown.
		long minute = sec % 86400L % 3600L / 60L;
		long second = sec % 86400L % 3600L % 60L;
		String minuteText = MyOrderDetailActivity.padTwoDigits(String.valueOf(minute));
		String secondText = MyOrderDetailActivity.padTwoDigits(String.valueOf(second));
		if (item.getOrderState() == 1) {
			TextView minuteTime = (TextView) this.view
					.findViewById(R.id.tv_minuteTime);
			TextView secondTime = (TextView) this.view
					.findViewById(R.id.tv_secondTime);
			minuteTime.setText(minuteText + ":");
			secondTime.setText(secondText);
		}
	}
}
