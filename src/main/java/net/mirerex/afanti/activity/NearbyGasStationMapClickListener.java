/*
 * Map tap handler for the nearby-gas-station screen: tapping the map hides any open info window,
 * while POI taps return false, reporting them as not handled.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class NearbyGasStationMapClickListener implements OnMapClickListener {

    final NearbyGasStationActivity activity;

    NearbyGasStationMapClickListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.baiduMap.hideInfoWindow();
    }
}
