/*
 * Receives location fixes from the Baidu location SDK and stores the city, address, longitude and
 * latitude as strings in preferences under "current_" keys, overwriting the previous fix. The
 * constructor is package-private, so only this package can create instances.
 */
package net.mirerex.afanti.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

public class LocationListener implements BDLocationListener {
    LocationListener() {}

    @Override
    public void onReceiveLocation(BDLocation location) {
        // LatLng only repackages the two coordinates before they are turned into strings below.
        LatLng lat = new LatLng(location.getLatitude(),
                location.getLongitude());

        // A null city falls back to "北京"; otherwise every "市" character is stripped, so "上海市" is
        // stored as "上海".
        PreferenceHelper.put(AppContextUtils.getAppContext(), "current_city", location.getCity() == null ? "北京" :  (location.getCity()).replace("市", ""));
        PreferenceHelper.put(AppContextUtils.getAppContext(), "current_address", location.getAddrStr());
        PreferenceHelper.put(AppContextUtils.getAppContext(), "current_longitude", "" + lat.longitude);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "current_latitude",
                "" + lat.latitude);
    }
}
