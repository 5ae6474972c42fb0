/*
 * Runnable that starts an OrderCountdownTimer for one order view and stores the started timer in
 * the activity's pendingTasks list.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.IntervalTimer;

//订单倒计时
class OrderCountdownStarter implements Runnable {
	final MyOrderDetailActivity activity;
	private final long endTime;
	private final MyOrderListItemBean item;
	private final View view;

	OrderCountdownStarter(MyOrderDetailActivity myOrderDetailActivity,
			long endTime, MyOrderListItemBean item, View view) {
		this.activity = myOrderDetailActivity;
		this.endTime = endTime;
		this.item = item;
		this.view = view;
	}


	@Override
	public void run() {
		// endTime is taken as seconds: 90 becomes a 90000 ms first argument, with a 1000 ms tick
		// period.
		IntervalTimer timer = new OrderCountdownTimer(this,
						this.endTime * 1000L, 1000L, this.item, this.view)
				.start();
		activity.pendingTasks.add(timer);
	}

}
