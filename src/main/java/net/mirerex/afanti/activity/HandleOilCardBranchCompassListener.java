/*
 * Stores each value reported by onShake in the activity's zoomLevel, which the location listener
 * passes as the location direction.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.sensor.ShakeListener;

class HandleOilCardBranchCompassListener implements ShakeListener{
    final HandleOilCardBranchActivity activity;

    HandleOilCardBranchCompassListener(HandleOilCardBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(float zoomLevel) {
        activity.zoomLevel = zoomLevel;
    }
}
