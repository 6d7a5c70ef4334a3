/*
 * Baidu map SDK: plain stand-in (a map engine). An icon given by a drawable resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    /**
     * Only the id is kept and no bitmap is loaded; MapView never draws it.
     */
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
