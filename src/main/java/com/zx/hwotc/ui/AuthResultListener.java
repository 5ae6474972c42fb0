/*
 * Receives the Baidu location SDK's key-check result and only logs it: status 0 counts as success,
 * and any other status as failure with the SDK's message appended.
 */
package com.zx.hwotc.ui;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.zx.hwotc.util.LogUtil;

class AuthResultListener implements LBSAuthManagerListener {
    final SelectDetailAddressActivity activity;

    AuthResultListener(SelectDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResult(int status, String msg) {
        String str = "";
        if (0 == status) {
            str = "key校验成功!";
        } else {
            str = "key校验失败, " + msg;
        }
        LogUtil.logDebug("SelectDetailAddressActivity", "MyLocationActivity:" + str);
    }
}
