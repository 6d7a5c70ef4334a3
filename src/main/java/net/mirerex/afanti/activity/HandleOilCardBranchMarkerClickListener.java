/*
 * Marker click listener for the branch map that highlights the tapped marker and selects the
 * station whose position matches it.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.MaintainAppointModel;

class HandleOilCardBranchMarkerClickListener implements BaiduMap.OnMarkerClickListener{
    final HandleOilCardBranchActivity activity;

    HandleOilCardBranchMarkerClickListener(HandleOilCardBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Restores the previous marker's default icon so only one marker shows the selected
        // drawable.
        if(activity.selectedMarker != null) {
            activity.selectedMarker.setIcon(activity.markerIcon);
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected));
        activity.selectedMarker = marker;

        LatLng llm = marker.getPosition();
        // getStationPositions and stations are read as parallel lists, so position i belongs to
        // station i.
        List list = activity.getStationPositions();
        for(int i = 0;i < list.size();i++) {
            // 找到与点击的标记位置相同的网点
            if(llm.latitude == ((LatLng) list.get(i)).latitude && llm.longitude == ((LatLng) list.get(i)).longitude) {
                activity.selectedStation = (MaintainAppointModel) activity.stations.get(i);
                activity.stationLatLng = llm;
                activity.stationNameText.setText(((MaintainAppointModel) activity.stations.get(i)).getU_COMPANY_NAME());
                activity.showInfoWindow(llm, ((MaintainAppointModel) activity.stations.get(i)).getU_COMPANY_NAME());

            }
        }

        return true;
    }
}
