/*
 * Baidu location SDK: plain stand-in (a location device). One fix with its address.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String addrStr;
    private final String street;
    private final String streetNumber;

    /**
     * The constructor is package-private and the fields are final, so only this stub builds fixes,
     * whereas the SDK's BDLocation has a public constructor and setters.
     */
    BDLocation(double latitude, double longitude, float radius, String city, String addrStr, String street,
            String streetNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.addrStr = addrStr;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }
}
