// Stand-in for the Baidu navigation SDK's RouteGuideFSM; guidance stays in its first state.
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();
    private String currentState = "Car3D";

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public String getCurrentState() {
        return currentState;
    }
}
