/*
 * Baidu navigation engine: plain stand-in (the engine is not here). The compass has nothing to
 * draw on.
 */
package com.baidu.navisdk.ui.routeguide;

import android.content.Context;

public class BNavigator {

    private static final BNavigator INSTANCE = new BNavigator();

    public static BNavigator getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here; the SDK updates its compass.
     */
    public void updateCompassLocation(Context context) {
    }
}
