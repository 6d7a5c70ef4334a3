/*
 * Baidu location SDK: plain stand-in (a location device). Reports the position that the system
 * properties afanti.lat / afanti.lng give (default: central Beijing, 39.915 / 116.404) to the
 * registered listeners on the main looper, once when started and once per requestLocation().
 * City and address are those of the nearest place in the stand-in place table (PoiTable), with
 * "市" on the city as the SDK gives it.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String PROPERTY_LAT = "afanti.lat";
    public static final String PROPERTY_LNG = "afanti.lng";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        report();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                // Only needAddress is read from the option; coorType, openGps and scanSpan are
                // ignored, so no repeated fixes come at the scan interval as they do in the SDK.
                BDLocation location = currentLocation(option.needAddress);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentLocation(boolean needAddress) {
        double lat = Double.parseDouble(System.getProperty(PROPERTY_LAT, "39.915"));
        double lng = Double.parseDouble(System.getProperty(PROPERTY_LNG, "116.404"));
        if (!needAddress) {
            // The radius is fixed at 30 here, whereas the SDK reports each fix's own accuracy.
            return new BDLocation(lat, lng, 30f, null, null, null, null);
        }
        PoiInfo place = PoiTable.nearest(new LatLng(lat, lng));
        String street = place.address.startsWith(place.city) ? place.address.substring(place.city.length())
                : place.address;
        // The street number is always an empty string, unlike the SDK, which fills it from reverse
        // geocoding.
        return new BDLocation(lat, lng, 30f, place.city, place.address, street, "");
    }
}
