// Stand-in for the Baidu navigation SDK's BNMapController; it keeps the map style mode.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();
    private int styleMode;

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }
}
