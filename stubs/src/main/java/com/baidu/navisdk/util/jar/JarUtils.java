// Stand-in for the Baidu navigation SDK's JarUtils: resources and animations come from the app
// (the context BaiduNaviManager.initEngine was given).
package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class JarUtils {
    public static Context context;

    public static Resources getResources() {
        return context.getResources();
    }

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
