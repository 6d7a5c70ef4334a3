/*
 * Baidu search SDK: working replacement. Searches the small place table in stubs (PoiTable) by
 * keyword in a city or around a point, and hands the result to the listener on the main looper,
 * as the SDK calls back after its network round trip.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiTable;

import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            throw new IllegalArgumentException("option or city or keyword can not be null");
        }
        deliver(PoiTable.inCity(option.city, option.keyword, option.pageCapacity));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            throw new IllegalArgumentException("option or location or keyword can not be null");
        }
        deliver(PoiTable.nearby(option.location, option.keyword, option.radius, option.pageCapacity));
        return true;
    }

    private void deliver(List<PoiInfo> pois) {
        final PoiResult result = new PoiResult(pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
