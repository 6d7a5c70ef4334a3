/*
 * Handles taps on shop markers. It moves the selected icon from the previously tapped marker to
 * this one, then finds the shop at the tapped position and shows its name and info window.
 */
package net.mirerex.afanti.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import net.mirerex.afanti.R;

class SelectShopMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final SelectShopActivity activity;

    SelectShopMarkerClickListener(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (activity.marker != null) {
            activity.marker.setIcon(activity.markerIcon);
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_selected));
        activity.marker = marker;
        LatLng ll = marker.getPosition();
        List<LatLng> shopLatLngs = activity.buildShopLatLngs();
        // Matching relies on buildShopLatLngs returning coordinates in the same order as allShops,
        // and it uses exact double equality. If several shops share the tapped position, each
        // match overwrites the previous one, so the last of them in the list stays selected.
        for (int i = 0; i < shopLatLngs.size(); i++) {
            if (ll.latitude == shopLatLngs.get(i).latitude
                    && ll.longitude == shopLatLngs.get(i).longitude) {
                activity.currentShop = activity.allShops.get(i);
                activity.selectedShop = ll;
                activity.shopNameText.setText(activity
                        .allShops.get(i).getU_COMPANY_NAME());
                activity.showShopInfoWindow(ll, activity.allShops
                        .get(i).getU_COMPANY_NAME());
            }
        }
        return true;
    }
}
