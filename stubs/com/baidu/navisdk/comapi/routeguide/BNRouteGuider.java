/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Starting route guidance only
 * marks it started.
 */
package com.baidu.navisdk.comapi.routeguide;

public class BNRouteGuider {

    private static final BNRouteGuider INSTANCE = new BNRouteGuider();
    private boolean guiding;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    /**
     * Only sets a flag, unlike the SDK, which starts actual guidance.
     */
    public boolean startRouteGuide() {
        guiding = true;
        return true;
    }
}
