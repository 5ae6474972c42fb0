/*
 * Engine-init callback for NaviLineMapActivity that sets its engineReady flag only on success;
 * start and failure leave the flag unchanged, so it stays false after a failed init.
 */
package com.zx.hwotc.ui.map;

import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.zx.hwotc.util.LogUtil;

class NaviEngineListener implements NaviEngineInitListener
{

    final NaviLineMapActivity activity;

    NaviEngineListener (NaviLineMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void engineInitStart ()
    {

    }

    @Override
    public void engineInitSuccess ()
    {
        activity.engineReady = true;
        LogUtil.logDebug("NaviLineMapActivity", "mIsEngineInitSuccess");
    }

    @Override
    public void engineInitFail ()
    {

    }
}
