/*
 * Baidu location SDK: plain stand-in (a location device).
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
