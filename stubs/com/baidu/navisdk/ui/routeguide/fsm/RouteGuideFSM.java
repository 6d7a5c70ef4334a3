/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The guide screen's state
 * machine, resting in its browsing state.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {

    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();
    private String currentState = "BrowseMap";

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    /**
     * Always BrowseMap here, unlike the SDK, whose state changes during guidance.
     */
    public String getCurrentState() {
        return currentState;
    }
}
