/*
 * Hides any open info window when the map is tapped.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class ShopMapClickListener implements BaiduMap.OnMapClickListener {
    final SelectShopActivity activity;

    ShopMapClickListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returns false for points of interest, so this listener does not handle those taps.
        return false;
    }
}
