// Stand-in for the Baidu mobile statistics SDK's StatService; no statistics are kept or sent.
package com.baidu.mobstat;

import android.content.Context;

/**
 * Each call ignores its arguments and returns at once, so no app key, channel or context is
 * checked.
 */
public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void setOn(Context context, int flags) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onResume(Context context) {
    }

    public static void onResume(android.app.Fragment fragment) {
    }

    public static void onResume(android.support.v4.app.Fragment fragment) {
    }

    public static void onPause(Context context) {
    }

    public static void onPause(android.app.Fragment fragment) {
    }

    public static void onPause(android.support.v4.app.Fragment fragment) {
    }
}
