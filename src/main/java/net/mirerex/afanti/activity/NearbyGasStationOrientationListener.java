/*
 * Receives sensor readings through ShakeListener and stores each value in the activity's mapZoom
 * field, which the location listener uses as the marker direction.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.sensor.ShakeListener;

class NearbyGasStationOrientationListener implements ShakeListener {

    final NearbyGasStationActivity activity;

    NearbyGasStationOrientationListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake(float values) {
        // 方向改变的时候接收到重回的监听，此处更改地图上图标的方向
        activity.mapZoom = values;
    }
}
