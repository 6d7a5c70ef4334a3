/*
 * Baidu location SDK: plain stand-in (a location device). How fixes are asked for; the stand-in
 * always reports bd09ll with an address.
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    boolean needAddress;
    boolean openGps;
    int scanSpan;

    /**
     * The coordinate type is stored but never read, so positions come back unconverted whatever
     * type is set.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
