/*
 * Receives location fixes, draws the user's position on SelectShopActivity's map and stores the
 * coordinates on the activity. While firstLocate is set, a fix also pans the map to the user and
 * calls moveMapTo. Later fixes only update the position marker and the stored coordinates.
 */
package net.mirerex.afanti.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class SelectShopLocationListener implements BDLocationListener {
    final SelectShopActivity activity;

    SelectShopLocationListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // The heading comes from the activity's mapBearing rather than from the fix, while the
        // accuracy uses the fix's radius.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(activity.mapBearing)
                .accuracy(bdLocation.getRadius())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        // The configuration is rebuilt on every fix, so a change to activity.locationMode takes
        // effect at the next location update.
        MyLocationConfiguration config = new MyLocationConfiguration(
                activity.locationMode, true, null);
        activity.baiduMap.setMyLocationConfigeration(config);

        activity.currentLatitude = bdLocation.getLatitude();
        activity.currentLongitude = bdLocation.getLongitude();

        activity.userLatLng = new LatLng(
                activity.currentLatitude, activity.currentLongitude);

        // Clearing firstLocate after the first pan stops later fixes from pulling the map back
        // while the user is browsing.
        if (activity.firstLocate) {
            MapStatusUpdate update = MapStatusUpdateFactory
                    .newLatLng(
                            new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            activity.baiduMap.animateMapStatus(update);
            activity.moveMapTo(bdLocation.getLatitude(), bdLocation.getLongitude());
            activity.firstLocate = false;
        }
    }
}
