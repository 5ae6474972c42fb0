// Stand-in for the Baidu navigation SDK's BNRouteGuider; it keeps the paused flag and the
// simulated guidance speed.
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();
    private boolean paused;
    private int guidanceSpeed;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public void pauseRouteGuide() {
        paused = true;
    }

    public void resumeRouteGuide() {
        paused = false;
    }

    public void setGuidanceSpeed(int guidanceSpeed) {
        this.guidanceSpeed = guidanceSpeed;
    }
}
