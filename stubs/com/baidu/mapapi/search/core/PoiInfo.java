/*
 * Baidu search SDK: working replacement (searches stubs' PoiTable). One place found.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public String phoneNum;
    public LatLng location;
}
