// Stand-in for the Baidu navigation SDK's BNavConfig: the route-guide settings (locate mode 1,
// network refresh and road conditions off).
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {
    public static int pRGLocateMode = 1;
    public static boolean pRGNetRefreshEnable;
    public static boolean pRGRoadConditionEnable;
}
