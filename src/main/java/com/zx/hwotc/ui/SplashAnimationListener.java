/*
 * Handles the splash animation's side effects. On start, it records in shared preferences that the
 * application was entered and broadcasts the enter-application action. On end, it opens
 * IndexActivity unless one is already open, and it finishes MainActivity either way.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.zx.hwotc.util.LogUtil;

/**
 * 闪屏动画监听类
 */
class SplashAnimationListener implements Animation.AnimationListener {
    private Intent intent;// 定义Intent 引用

    final MainActivity activity;

    SplashAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        editor.putBoolean("EnterApplication", true);

        // commit writes synchronously, so the flag is stored before the broadcast below is sent.
        editor.commit();

        LogUtil.logDebug("SysStaticDataService", "enterApplication -----------------:"
                + MainActivity.preferences.getBoolean("EnterApplication", false));

        Intent intent = new Intent();
        intent.setAction("com.zx.hwotc.ENTER_APPLICATION");
        activity.sendBroadcast(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This check avoids starting a second IndexActivity when one is already open. MainActivity
        // is finished in both cases.
        if (!MainActivity.isActivityOpen(IndexActivity.class)) {
            intent = new Intent(activity, IndexActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }

}
