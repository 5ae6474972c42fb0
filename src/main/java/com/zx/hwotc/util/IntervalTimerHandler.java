/*
 * Drives an IntervalTimer's countdown. Each message checks the time left and then either finishes,
 * waits out the remainder, or ticks and schedules the next message at the next period boundary.
 */
package com.zx.hwotc.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class IntervalTimerHandler extends Handler {
	// 定义指定计时器
	final IntervalTimer owner;

	// 传入指定计时器ower
	IntervalTimerHandler(IntervalTimer owner) {
		this.owner = owner;
	}

	// 定义计时器到点叫醒的处理方法
	@Override
	public void handleMessage(Message msg) {
		synchronized (owner) {
			// 如果循环未停止
			if (!owner.paused) {
				// 左间隔时间为总停止时间-当前时间
				long msLeft = owner.targetTime - SystemClock.elapsedRealtime();
				if (msLeft <= 0L)// 若左间隔时间为负数或0 立刻执行结束函数
					owner.onFinish();
				else if (msLeft < owner.period) {// 若左间隔时间短于循环间隔时长
													// 隔左间隔时间后再次发送message
					sendMessageDelayed(obtainMessage(1), msLeft);
				} else {// 在左间隔时长超过循环时长情况下：
						// 开始时间=当前时间，判断直至左间隔时长少于一次循环的时长
					long timerStart = SystemClock.elapsedRealtime();
					owner.onTick(msLeft);
					long delayTime;
					// Gives the delay to the next period boundary after the tick began and adds
					// whole periods when onTick overran. For example, period 1000 and a 2500 ms
					// onTick give -1500, then -500, then 500.
					for (delayTime = timerStart + owner.period
							- SystemClock.elapsedRealtime(); delayTime < 0L; delayTime += owner.period) {
					}
					// 开始循环执行单次循环实现
					sendMessageDelayed(obtainMessage(1), delayTime);
				}
			}
		}
	}
}
