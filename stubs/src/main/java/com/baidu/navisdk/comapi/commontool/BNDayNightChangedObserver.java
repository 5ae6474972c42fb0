// Stand-in for the Baidu navigation SDK's BNDayNightChangedObserver.
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNSubject;

public interface BNDayNightChangedObserver {
    void update(BNSubject subject, int updateType, int mode, Object data);
}
