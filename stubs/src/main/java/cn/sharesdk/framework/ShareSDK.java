// Stand-in for ShareSDK's ShareSDK entry point; there is nothing to set up, and QQ is the one
// platform it knows.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return QQ.NAME.equals(name) ? new QQ() : null;
    }
}
