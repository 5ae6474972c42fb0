/*
 * Records completion of the Baidu navigation engine's startup: only a successful init sets the
 * activity's engineReady flag and logs it, while the start and failure callbacks do nothing and
 * leave the flag unchanged.
 */
package com.zx.hwotc.ui;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.zx.hwotc.util.LogUtil;

class NaviEngineListener implements NaviEngineInitListener {
    final SelectDetailAddressActivity activity;

    NaviEngineListener(SelectDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void engineInitFail() {
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitSuccess() {
        activity.engineReady = true;
        LogUtil.logDebug("SelectDetailAddressActivity", "mIsEngineInitSuccess");
    }
}
