/*
 * Feeds each location fix to the nearby-gas-station map. It draws the user's position with the
 * activity's stored heading and accuracy radius, and saves the coordinates as the route start. On
 * the first fix only, it centers the map and starts the station search; the activity's autoLocate
 * flag gates that one-time step.
 */
package net.mirerex.afanti.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class NearbyGasStationLocationListener implements BDLocationListener {

    final NearbyGasStationActivity activity;

    NearbyGasStationLocationListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The direction comes from mapZoom, which the orientation listener overwrites with each
        // sensor reading, so the marker uses the latest reading received before this fix.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(activity.mapZoom)
                // 得到精度
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        activity.baiduMap.setMyLocationData(locData);
        MyLocationConfiguration config = new MyLocationConfiguration(
                activity.locationMode, true, null);
        activity.baiduMap.setMyLocationConfigeration(config);
        // 得到当前位置的经纬度
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        activity.startLocation = new LatLng(activity.latitude,
                activity.longitude);

        // 第一次定位时，将地图位置移动到当前位置
        if (activity.autoLocate) {
            MapStatusUpdate status = MapStatusUpdateFactory
                    .newLatLng(new LatLng(location.getLatitude(), location
                            .getLongitude()));
            activity.baiduMap.animateMapStatus(status);
            activity.moveMapCenter(location.getLatitude(), location.getLongitude());
            // The flag is cleared before searching so that later fixes never re-center the map or
            // repeat the search.
            activity.autoLocate = false;
            activity.searchNearbyStations();
        }
    }
}
