/*
 * Relays an async HTTP task's string result to the auth manager's main-thread callback, tagged
 * with the listener key captured at construction.
 */
package com.baidu.lbsapi.auth;

class MainThreadCallback implements HttpAsyncTask.IHttpConnectionCallback<String> {
    final LBSAuthManager manager;
    final String listenerKey;

    MainThreadCallback(LBSAuthManager manager, String listenerKey) {
        super();
        this.manager = manager;
        this.listenerKey = listenerKey;
    }

    @Override
    public void httpRequest(String result) {
        manager.callbackToMainThread(result, listenerKey);
    }
}
