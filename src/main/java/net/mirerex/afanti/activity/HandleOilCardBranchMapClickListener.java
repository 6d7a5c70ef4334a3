/*
 * Map click listener that hides any open info window when the map itself is tapped.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class HandleOilCardBranchMapClickListener implements BaiduMap.OnMapClickListener{
    final HandleOilCardBranchActivity activity;

    HandleOilCardBranchMapClickListener(HandleOilCardBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Taps on a point of interest do not hide the info window; the method returns false
        // without acting.
        return false;
    }
}
