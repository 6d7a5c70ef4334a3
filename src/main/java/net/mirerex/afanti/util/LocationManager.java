/*
 * Sets up one shared location client on the application context, registers a listener on it and
 * asks for bd09ll coordinates, address lookup and GPS; init only configures the client and does
 * not start it.
 */
package net.mirerex.afanti.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 启动页的定位，结果由LocationListener存入当前城市和经纬度
 */
public class LocationManager {

    /**
     * Public and static, so calling init again replaces both the client and the listener.
     */
    public static LocationClient locationClient;
    public static LocationListener locationListener;

    public static void init() {
        locationClient = new LocationClient(AppContextUtils.getAppContext());
        locationListener = new LocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }
}
