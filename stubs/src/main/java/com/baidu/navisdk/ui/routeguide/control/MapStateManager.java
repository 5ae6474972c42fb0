// Stand-in for the Baidu navigation SDK's MapStateManager; no route is being driven, so the
// current position stays at the origin.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class MapStateManager {
    private static final MapStateManager INSTANCE = new MapStateManager();
    private final GeoPoint currentPosition = new GeoPoint(0, 0);

    public static MapStateManager getInstance() {
        return INSTANCE;
    }

    public GeoPoint getCurrentPosition() {
        return currentPosition;
    }
}
