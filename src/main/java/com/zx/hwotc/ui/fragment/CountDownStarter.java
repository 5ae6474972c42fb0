/*
 * Runnable that starts an OrderCountDownTimer for one order row and records the timer in the
 * fragment's pendingTasks. The timer gets the duration in milliseconds and a 1000 ms tick.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.IntervalTimer;

/**
 * 倒计时的开始
 */
class CountDownStarter implements Runnable {
	final MyOrderFragment fragment;
	private final long durationSeconds;
	private final MyOrderListItemBean orderItem;
	private final View itemView;

	CountDownStarter(MyOrderFragment fragment, long durationSeconds, MyOrderListItemBean orderItem, View itemView) {
		this.fragment = fragment;
		this.durationSeconds = durationSeconds;
		this.orderItem = orderItem;
		this.itemView = itemView;
	}

	@Override
	public void run() {
		// 创建一个timer...两个参数。
		// 第一个参数，是倒计时的时间
		// 第二个参数，是每一次递减的时间
		IntervalTimer timer = new OrderCountDownTimer(this, 1000 * durationSeconds, 1000, orderItem, itemView).start();
		// The fragment thereby keeps a reference to each timer started this way.
		fragment.pendingTasks.add(timer);
	}
}
