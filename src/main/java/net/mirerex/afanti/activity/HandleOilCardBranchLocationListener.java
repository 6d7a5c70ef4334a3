/*
 * Location callback for the branch map. Each fix redraws the user's location marker with the
 * latest direction value and stores the coordinates in the activity. Only the first fix also
 * centres the map there.
 */
package net.mirerex.afanti.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class HandleOilCardBranchLocationListener implements BDLocationListener{
    final HandleOilCardBranchActivity activity;

    HandleOilCardBranchLocationListener(HandleOilCardBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // Direction comes from activity.zoomLevel, last set by the shake listener, and accuracy is
        // the fix radius.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(activity.zoomLevel) // 此处设置开发者获取到的方向信息，顺时针0-360
                .accuracy(bdLocation.getRadius())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        // The configuration is rebuilt on every fix with the activity's current locationMode,
        // direction enabled and no custom icon.
        MyLocationConfiguration config = new MyLocationConfiguration(activity.locationMode, true, null);
        activity.baiduMap.setMyLocationConfigeration(config);


        activity.latitude = bdLocation.getLatitude();
        activity.longitude = bdLocation.getLongitude();
        activity.currentLatLng = new LatLng(activity.latitude, activity.longitude);

        // 第一次定位时，将地图位置移动到当前位置
        if (activity.firstLocate) {
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            activity.baiduMap.animateMapStatus(msu);

            activity.moveToLocation(bdLocation.getLatitude(), bdLocation.getLongitude());

            // Cleared after the first recentre so later fixes only update the marker and leave the
            // map where the user panned it.
            activity.firstLocate = false;
        }
    }
}
