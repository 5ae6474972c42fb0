// Stand-in for the Baidu navigation SDK's BaiduNaviManager: there is no engine to load, so
// initEngine reports, on the main thread, the start and success of the engine init and an accepted
// key check (status 0).
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.navisdk.util.jar.JarUtils;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Activity activity, String sdcardRootPath,
                           final BNaviEngineManager.NaviEngineInitListener initListener,
                           final LBSAuthManagerListener authListener) {
        JarUtils.context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            initListener.engineInitStart();
            initListener.engineInitSuccess();
            authListener.onAuthResult(0, "");
        });
    }
}
