/*
 * Baidu map SDK: plain stand-in (a map engine). Something drawn on the map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
