/*
 * Abstract countdown timer. start fixes an end time on the elapsedRealtime clock and sends message
 * 1 to an IntervalTimerHandler, which calls onTick every period and onFinish at the end. start,
 * cancel and the handler all lock the timer, and cancel stops further callbacks by setting paused
 * and dropping pending messages.
 */
package com.zx.hwotc.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 间隔定时器
 * 
 */
public abstract class IntervalTimer {
	long targetTime;// 目标时间
	boolean paused = false;// 是否停滞
	/**
	 * The handler binds to the looper of the thread that builds the timer, so the callbacks run
	 * there.
	 */
	private Handler handler = new IntervalTimerHandler(this);// 创建定时器handle
	private final long delay;// 持续时长
	final long period;// 循环时长

	// 创建计时器，传入总时长和循环间隔时长
	public IntervalTimer(long totalTime, long period) {
		this.delay = totalTime;
		this.period = period;
	}

	// 被重载，每次间隔到达时调用，传入剩余时间
	public abstract void onTick(long leftTime);

	// 被重载，实现计时结束时调用该方法
	public abstract void onFinish();

	// 取消循环
	public final synchronized void cancel() {
		paused = true;
		handler.removeMessages(1);
	}

	// 若延迟时间小于零，立刻完成；否则，设置目标时间和发送定时信息
	public final synchronized IntervalTimer start() {
		paused = false;
		// A zero or negative total time finishes at once, on the calling thread.
		if (delay <= 0L) {
			onFinish();
		} else {
			targetTime = SystemClock.elapsedRealtime() + delay;
			handler.sendMessage(handler.obtainMessage(1));
		}
		return this;
	}
}
