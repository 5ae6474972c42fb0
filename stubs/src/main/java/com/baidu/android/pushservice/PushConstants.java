// Stand-in for the Baidu push SDK's PushConstants: the login type, and the broadcast actions
// through which the push stand-in reaches the app's PushMessageReceiver.
package com.baidu.android.pushservice;

public class PushConstants {
    public static final int LOGIN_TYPE_API_KEY = 0;
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
}
