/*
 * Base for network work that must run off the UI thread. startTask starts a NetworkTaskThread,
 * which checks connectivity and runs doWork on that thread, then sends message 1 to uiHandler on
 * the main looper while running is true.
 */
package com.zx.hwotc.util;

import android.content.Context;
import android.os.Handler;

/**
 * 需要网络操作的任务
 */
public abstract class NetworkTask {
    public abstract void onStart();

    /**
     * 进行网络操作
     */
    public abstract void doWork();
    /**
     * 为true时，网络操作结束后通知uiHandler
     */
    boolean running = true;
    /**
     * Built on the main looper, so its messages arrive on the UI thread whichever thread creates
     * the task.
     */
    Handler uiHandler = new NetworkTaskHandler(this, AppUtils.getMainLooper());
    Context context;

    public NetworkTask(Context context) {
        this.context = context;
    }

    public void startTask() {
        Thread thread = new NetworkTaskThread(this);
        this.thread = thread;
        thread.start();
    }

    protected Thread thread;
}
