/*
 * Answers connectivity questions through the system ConnectivityManager: whether an active network
 * is connected, whether the active one is Wi-Fi, and a numeric network type code. The first two
 * methods return false when the manager or the active network info is missing.
 */
package net.mirerex.afanti.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isConnected()) {
                if (netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            // Checks only the active network's type, not whether it is connected.
            return netWorkInfo != null && netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        // Result codes are 0 for none, 1 for Wi-Fi connected or connecting, and 2 for mobile
        // connected or connecting; Wi-Fi is checked first, so it wins when both are up.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No null check on Wi-Fi here, unlike the methods above; the device must report Wi-Fi
        // network info. Mobile network info may be absent.
        NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
            netType = 1;
        } else {
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Missing mobile info gives a null state, which matches neither comparison and leaves
            // the result at 0.
            NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
            if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                netType = 2;
            }
        }
        return netType;
    }
}
