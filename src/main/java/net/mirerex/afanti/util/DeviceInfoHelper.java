/*
 * Reads the device's IPv4 address from its network interfaces and the Wi-Fi MAC address. Each
 * returns an empty string when nothing can be read.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息: 请求头里的ip和mac地址
 */
public class DeviceInfoHelper {

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A four-byte address is IPv4. The first non-loopback one in the platform's
                    // interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // Empty when the Wi-Fi service, its connection info or the MAC is missing.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }
}
