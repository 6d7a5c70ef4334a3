/*
 * Baidu navigation engine: plain stand-in (the engine is not here). A point of a route, with its name.
 */
package com.baidu.navisdk.model.datastruct;

public class RoutePlanNode {

    public String mName;
    public double mLatitude;
    public double mLongitude;

    public RoutePlanNode(String name, double latitude, double longitude) {
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
