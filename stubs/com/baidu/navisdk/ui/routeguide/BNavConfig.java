/*
 * Baidu navigation engine: plain stand-in (the engine is not here). Guidance settings.
 */
package com.baidu.navisdk.ui.routeguide;

public class BNavConfig {

    public static boolean pRGNetRefreshEnable = true;
    public static boolean pRGRoadConditionEnable = true;
    /** 1 = GPS guidance, 2 = simulated guidance. */
    public static int pRGLocateMode = 1;
}
