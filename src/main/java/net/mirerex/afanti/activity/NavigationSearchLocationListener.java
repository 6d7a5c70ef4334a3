/*
 * Stores each location fix on the navigation search activity: the coordinates become the start
 * point, the street plus street number become the start address, and the city is kept for the
 * destination search.
 */
package net.mirerex.afanti.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

class NavigationSearchLocationListener implements BDLocationListener {

    final NavigationSearchActivity activity;

    NavigationSearchLocationListener(NavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.startPoint = new LatLng(location.getLatitude(), location
                .getLongitude());
        activity.startAddress = location.getStreet()
                + location.getStreetNumber();
        activity.city = location.getCity();
    }
}
