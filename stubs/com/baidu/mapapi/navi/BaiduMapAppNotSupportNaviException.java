/*
 * Baidu map SDK navigation: plain stand-in (the map app). Thrown when the map app is missing or
 * too old to navigate.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
