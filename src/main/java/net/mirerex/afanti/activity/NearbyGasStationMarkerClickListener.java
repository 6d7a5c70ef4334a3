/*
 * Handles taps on station markers. It restores the previously selected marker's normal icon and
 * marks the tapped one as selected. It then finds the station whose location matches the marker in
 * the activity's last POI search result, records its position and phone number, and shows its info
 * window.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import net.mirerex.afanti.R;

// 点击地图上标注的加油站
class NearbyGasStationMarkerClickListener implements OnMarkerClickListener {

    final NearbyGasStationActivity activity;

    NearbyGasStationMarkerClickListener(NearbyGasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (activity.selectedMarker != null) { // 恢复上一次选择的marker
            activity.selectedMarker.setIcon(activity.markerIcon);
        }
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.marker_selected)); // 修改此次的marker
        activity.selectedMarker = marker;
        // 显示加油站信息窗口
        LatLng location = marker.getPosition();
        List<PoiInfo> poiInfoes = activity.poiResult.getAllPoi();
        // Matching uses exact coordinate equality; if several results share one location, each
        // match runs in turn and the last one's name and phone number remain.
        for (int i = 0; i < poiInfoes.size(); i++) {
            PoiInfo poiInfo = poiInfoes.get(i);
            if (location.equals(poiInfo.location)) { // 从搜索结果集合中找到当前点击的加油站
                activity.endLocation = location;
                activity.stationPhone = poiInfo.phoneNum;
                activity.stationNameView.setText(poiInfo.name);
                activity.showStationInfoWindow(location, poiInfo.name);
            }
        }
        return true;
    }
}
