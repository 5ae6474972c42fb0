// Stand-in for the Baidu navigation SDK's MapControl; it keeps the map status and the traffic
// layer flags.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class MapControl {
    private static final MapControl INSTANCE = new MapControl();
    private MapStatus mapStatus = new MapStatus();
    private boolean trafficData;
    private boolean trafficShown;

    public static MapControl getInstance() {
        return INSTANCE;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatus mapStatus, int animationTime) {
        this.mapStatus = mapStatus;
    }

    public void enableTrafficData(boolean enabled) {
        trafficData = enabled;
    }

    public void showTraffic(boolean shown) {
        trafficShown = shown;
    }
}
