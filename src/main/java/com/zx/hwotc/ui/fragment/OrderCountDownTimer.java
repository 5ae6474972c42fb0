/*
 * IntervalTimer that writes the remaining time of one order into that order's bean and row view.
 * On each tick it stores the whole seconds left in endSec and shows minutes and seconds for
 * state-1 orders. When it ends, it reaches the fragment through the starter that created it and
 * calls updateOrderStatus with 5.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.IntervalTimer;
import com.zx.hwotc.util.LogUtil;

/**
 * 订单倒计时
 */
class OrderCountDownTimer extends IntervalTimer {
	private final MyOrderListItemBean orderItem;
	private final View itemView;

	OrderCountDownTimer(CountDownStarter starter, long millisInFuture, long countDownInterval, MyOrderListItemBean orderItem, View itemView) {
		super(millisInFuture, countDownInterval);
		this.starter = starter;
		this.orderItem = orderItem;
		this.itemView = itemView;
	}

	@Override
	public void onFinish() {
		LogUtil.logInfo("MyOrderActivity", "timer finish");
		starter.fragment.updateOrderStatus(orderItem, 5);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 计算出剩余的秒数
		long endSec = millisUntilFinished / 1000;
		// Storing the seconds on the bean lets a later getView ask for a new countdown from the
		// remaining time.
		orderItem.setEndSec(endSec);
		// 计算出剩余的分和秒，用于显示
		long minutes = ((endSec) % (60 * 60 * 24)) % (60 * 60) / 60;
		long seconds = ((endSec) % (60 * 60 * 24)) % (60 * 60) % 60;
		String minutesStr = MyOrderFragment.padTwoDigits(String.valueOf(minutes));
		String secondsStr = MyOrderFragment.padTwoDigits(String.valueOf(seconds));
		// The row view is written only while the order is in state 1; for other states the timer
		// keeps ticking without display.
		if (orderItem.getOrderState() == 1) {
			TextView minute = (TextView) itemView.findViewById(R.id.tv_minuteTime);
			TextView second = (TextView) itemView.findViewById(R.id.tv_secondTime);
			minute.setText(minutesStr + ":");
			second.setText(secondsStr);
			LogUtil.logInfo("MyOrderActivity", "minutesStr:" + minutesStr + "secondStr:" + secondsStr);
		}
	}

	final CountDownStarter starter;
}
