/*
 * Baidu search SDK: working replacement. Geocodes an address in a city against the small place
 * table in stubs (PoiTable: a place of that name, or whose name or address holds it) and hands
 * the result to the listener on the main looper, as the SDK calls back after its round trip.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiTable;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (option == null || option.address == null) {
            throw new IllegalArgumentException("option or address can not be null");
        }
        PoiInfo place = PoiTable.geocode(option.city, option.address);
        final GeoCodeResult result = new GeoCodeResult(place == null ? null : place.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
