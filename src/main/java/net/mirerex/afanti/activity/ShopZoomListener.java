/*
 * Stores each value from the shake sensor callback as the activity's mapBearing; nothing is
 * redrawn here.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.sensor.ShakeListener;

class ShopZoomListener implements ShakeListener {
    final SelectShopActivity activity;

    ShopZoomListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(float v) {
        this.activity.mapBearing = v;
    }
}
