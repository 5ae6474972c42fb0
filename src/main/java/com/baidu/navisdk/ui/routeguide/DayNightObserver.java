/*
 * Handles day/night change notifications by applying mode updates (type 1) to the shared map
 * controller's style and then toggling the navigator's night styling.
 */
package com.baidu.navisdk.ui.routeguide;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.commontool.BNDayNightChangedObserver;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class DayNightObserver implements BNDayNightChangedObserver {
    final BNavigator navigator;

    DayNightObserver(BNavigator navigator) {
        super();
        this.navigator = navigator;
    }

    @Override
    public void update(BNSubject paramBNSubject, int paramUpdateType, int paramMode, Object paramObject)
    {
        // 判断如果是设置了 MODE 变化, 就进行对应的UI改变;
        if (paramUpdateType == 1) {
            BNMapController.getInstance().setStyleMode(paramMode);
            if (2 == paramMode) {// 判断如果是夜间,则设定为夜间模式;
                navigator.updateNightStyle(true);
            } else if (3 == paramMode) {
                // Mode 3 turns night styling off; any other mode changes only the map style and
                // leaves the navigator untouched.
                navigator.updateNightStyle(false);
            }
        }
    }

}
