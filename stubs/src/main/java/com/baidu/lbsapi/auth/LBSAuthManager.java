// Stand-in for the Baidu LBS key-check SDK's LBSAuthManager. The stand-in checks keys nowhere
// (BaiduNaviManager reports them accepted), so no check is ever pending and no result arrives.
package com.baidu.lbsapi.auth;

class LBSAuthManager {
    void callbackToMainThread(String result, String listenerKey) {
    }
}
