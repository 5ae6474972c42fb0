// Stand-in for the Baidu navigation SDK's RouteGuideTimer; it keeps the running delay (0: stopped).
package com.baidu.navisdk.ui.routeguide.control;

public class RouteGuideTimer {
    private static final RouteGuideTimer INSTANCE = new RouteGuideTimer();
    private int delay;

    public static RouteGuideTimer getInstance() {
        return INSTANCE;
    }

    public void start(int delay) {
        this.delay = delay;
    }

    public void stop() {
        delay = 0;
    }
}
